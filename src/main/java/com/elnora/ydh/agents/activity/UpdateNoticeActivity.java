/*
 * Shows the upgrade notice screen with a fixed title and layout. The three-argument start passes a
 * SystemNoticeVo and a NewFunctionItemSo to it as intent extras, and getSystemNoticeVo reads the
 * notice back from the activity's cache under the same key.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * 升级公告
 */
public class UpdateNoticeActivity extends BaseNotMainActivity {

    /**
     * The key must match in start, where the extra is written, and in getSystemNoticeVo, where the
     * cache is read.
     */
    private static final String SYSTEM_NOTICE_VO = "systemNoticeVo";

    @Override
    public int getLayoutId() {
        return R.layout.update_notice_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "升级公告";
    }

    /**
     * Opens the screen without any extras.
     */
    public static void start(Activity activity) {
        IntentUtils.jumpTo(activity, UpdateNoticeActivity.class);
    }

    public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    /**
     * Each object is stored under its own key, so a reader must use SYSTEM_NOTICE_VO or
     * NEW_FUNCTION_ITEM_SO to get it back.
     */
    public static void start(Activity activity, SystemNoticeVo systemNoticeVo, NewFunctionItemSo newFunctionItemSo) {
        Intent intent = new Intent();
        intent.setClass(activity, UpdateNoticeActivity.class);
        intent.putExtra(SYSTEM_NOTICE_VO, systemNoticeVo);
        intent.putExtra(NEW_FUNCTION_ITEM_SO, newFunctionItemSo);
        activity.startActivity(intent);
    }

    /**
     * The cast assumes the cached value under this key is a SystemNoticeVo.
     */
    public SystemNoticeVo getSystemNoticeVo() {
        return (SystemNoticeVo) getCache(SYSTEM_NOTICE_VO);
    }
}
