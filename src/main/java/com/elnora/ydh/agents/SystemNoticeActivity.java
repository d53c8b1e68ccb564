/*
 * Hosts the system notice list screen, whose layout and title are fixed here. Callers open it with
 * no extras, with a new-function item, or with both a notice and the item. initExtras caches the
 * item extra, and initViews reads it. When that item has guide images, they are shown in a dialog
 * and the item is reported through a background update task, with a code chosen by account type.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SystemNoticeVo;

/**
 * 系统公告列表
 * 系统公告列表：布局中是 SystemNoticeFragment3
 */
public class SystemNoticeActivity extends BaseNotMainActivity {

    private static final String SYSTEM_NOTICE_VO = "systemNoticeVo";
    public static final String NEW_FUNCTION_ITEM_SO = "newFunctionItemSo";

    public static void start(Activity activity) {
        // Opens the screen with no extras, so getNewFunctionItemSo has nothing from this intent to
        // read.
        IntentUtils.jumpTo(activity, SystemNoticeActivity.class);
    }

    public static void startClient(Activity activity, NewFunctionItemSo vo){
        Intent intent = new Intent();
        intent.setClass(activity, SystemNoticeActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO, vo);
        activity.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Reporting depends on the user: an agent account is checked first and sends 4, a corp
        // account sends 3, and any other or absent user only sees the dialog.
        if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionItemSo().getGuideImgs());
            if(getUserVo() != null && getUserVo().isAccountAgent()){
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 4), new Void[0]);
            }else if(getUserVo() !=null && getUserVo().isAccountCorp()){
                executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 3), new Void[0]);
            }
        }
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Stores the new-function item extra in the cache that getNewFunctionItemSo reads.
        setExtrasCache(NEW_FUNCTION_ITEM_SO);
    }


    public NewFunctionItemSo getNewFunctionItemSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_ITEM_SO);
    }

    public static void start(Activity activity, SystemNoticeVo systemNoticeVo,NewFunctionItemSo vo) {
        Intent intent = new Intent();
        intent.setClass(activity, SystemNoticeActivity.class);
        intent.putExtra(NEW_FUNCTION_ITEM_SO,vo);
        intent.putExtra(SYSTEM_NOTICE_VO, systemNoticeVo);
        activity.startActivity(intent);
    }

    /**
     * Reads the notice stored under SYSTEM_NOTICE_VO from the cache; only the three-argument start
     * puts that extra on the intent.
     */
    public SystemNoticeVo getSystemNoticeVo() {
        return (SystemNoticeVo) getCache(SYSTEM_NOTICE_VO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.system_notice_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "系统公告";
    }
}
