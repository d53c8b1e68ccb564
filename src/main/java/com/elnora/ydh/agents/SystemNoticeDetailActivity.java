/*
 * Opens a notice detail screen whose title switches between an upgrade-notice label and a
 * system-notification label. Two static launchers put a notice id and an update flag into the
 * intent, and a third passes a notice item object from a fragment. initExtras copies the update
 * flag into the cache, and getIsUpdateNotice reads it back from there for getTitleDesc.
 */
package com.elnora.ydh.agents;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

public class SystemNoticeDetailActivity extends BaseNotMainActivity {

    private static final String SYSTEM_NOTICE_ITEM_VO = "systemNoticeItemVo";

    public static final String SYSTEM_NOTICE_ID = "SystemNoticeId";

    public static final String IS_UPDATE_NOTICE = "isUpdateNotice";

    public static final String SYSTEM_NOTIFY_TYPE = "SYSTEM_NOTIFY_TYPE";

    /**
     * Starts without FLAG_ACTIVITY_NEW_TASK, so the caller should pass an Activity; Android
     * requires that flag when an activity is started from a non-Activity context.
     */
    public static void toHereFromUpDateNotice(Context context, Long systemNoticeId, boolean isUpdateNotice) {
        Intent intent = new Intent();
        intent.setClass(context, SystemNoticeDetailActivity.class);
        intent.putExtra(SYSTEM_NOTICE_ID, systemNoticeId);
        intent.putExtra(IS_UPDATE_NOTICE, isUpdateNotice);
        context.startActivity(intent);
    }

    public static void toHereFromNotice(Context context, Long systemNoticeId, boolean isUpdateNotice) {
        Intent intent = new Intent();
        intent.setClass(context, SystemNoticeDetailActivity.class);
        intent.putExtra(SYSTEM_NOTICE_ID, systemNoticeId);
        intent.putExtra(IS_UPDATE_NOTICE, isUpdateNotice);
        // FLAG_ACTIVITY_NEW_TASK lets this launcher be called from a non-Activity context, such as
        // an application or service context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void toHereFromFragment(Fragment fragment, SystemNoticeItemVo vo) {
        IntentUtils.jumpTo(fragment, SystemNoticeDetailActivity.class, SYSTEM_NOTICE_ITEM_VO, vo);
    }

    @Override
    public int getLayoutId() {
        return R.layout.system_notice_detail_activity;
    }

    public Long getSystemNoticeId() {
        return (Long) getExtras(SYSTEM_NOTICE_ID);
    }

    public SystemNoticeItemVo getSystemNoticeItemVo() {
        return (SystemNoticeItemVo) getCache(SYSTEM_NOTICE_ITEM_VO);
    }

    public boolean getIsUpdateNotice() {
        // Comparing with Boolean.TRUE gives false for null or any non-Boolean value, so a missing
        // flag falls back to the system-notification title.
        return Boolean.TRUE.equals(getCache(IS_UPDATE_NOTICE));
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Copies the update flag from the extras into the cache so that getIsUpdateNotice can read
        // it through getCache.
        setExtrasCache(IS_UPDATE_NOTICE);
    }

    @Override
    protected CharSequence getTitleDesc() {
        if (getIsUpdateNotice()) {
            return "升级公告详情";
        } else {
            return "系统通知详情";
        }
    }

}
