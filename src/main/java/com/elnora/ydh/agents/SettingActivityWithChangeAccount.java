/*
 * Adds a change-account row to the personal settings screen, placed directly below the existing
 * account entry with a divider before it. Tapping the row first shows any guide images for the
 * switch-account feature and reports that item, then hides its badge. It then asks for
 * confirmation before running an account-change task. Users in experience mode get a task variant
 * whose background step does nothing.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.LinearLayout;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.util.NewFunctionItemUtils;

/**
 * 个人设置，带有更换账号
 * 
 */
public class SettingActivityWithChangeAccount extends SettingActivityWithCompanyInfo {

    @Override
    public void initViews() {
        // The parent setup must run first, because the next step reads myAccount and its parent
        // layout.
        super.initViews();
        initViewChangeAccount();
    }

    /**
     * 设置界面控件填充
     */
    private void initViewChangeAccount() {
        int childIndex;
        LinearLayout llAccount = (LinearLayout) myAccount.getParent();
        // When myAccount is not found in its parent (index -1), neither the divider nor the row is
        // added.
        childIndex = ViewUtils.getChildIndex(llAccount, myAccount);
        if (childIndex != -1) {
            View irHorizontaldriverLayout = getLayoutInflater().inflate(R.layout.ir_horizontaldriver_layout, null);
            // If myAccount sits at index 2, the divider goes to index 3 and the row later to index
            // 4, so the divider stays between them.
            llAccount.addView(irHorizontaldriverLayout, childIndex + 1);
            View settingChangeaccountLayout = getLayoutInflater().inflate(R.layout.setting_changeaccount_layout, null);
            settingChangeaccountLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The guide dialog and the update task run only when the switch-account item
                    // exists and has at least one guide image.
                    if (NewFunctionItemUtils.getInstract().getAppmSettingSwitchAccount() != null
                            && !CollectionUtils.isEmpty(NewFunctionItemUtils.getInstract().getAppmSettingSwitchAccount().getGuideImgs())) {
                        NewFunctionDialogFragment.show(getSupportFragmentManager(), NewFunctionItemUtils.getInstract().getAppmSettingSwitchAccount().getGuideImgs());
                        executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), NewFunctionItemUtils.getInstract()
                                .getAppmSettingSwitchAccount().getId(), Integer.valueOf(3)));
                    }
                    // Hides the badge and clears the item locally so the corporate new-function
                    // view is redrawn without it.
                    if (newFunctionSo != null) {
                        ivSettingChangeAccount.setVisibility(View.GONE);
                        newFunctionSo.setAppmSettingSwitchAccount(null);
                        updateCorpNewFunctionView(newFunctionSo);
                    }

                    // The account-change task starts only after the user confirms this dialog.
                    toShowConfirmMsgDialogByAction(R.string.action_changeaccount, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onEvent(new Runnable() {
                                @Override
                                public void run() {
                                    executeTask(true, getChangeAccountTask());
                                }
                            }, "onClickSettingChangeAccountLayout");

                        }
                    });

                }
            });
            llAccount.addView(settingChangeaccountLayout, childIndex + 2);
        }
    }

    protected IrBaseActivity1.ChangeMoreAccoutTask getChangeAccountTask() {
        return isCurrentUserExperience() ? (new ExperienceChangeAccountTask()) : (new ChangeAccountTask());
    }

    /* 切换账号start */
    private class ExperienceChangeAccountTask extends ChangeAccountTask {
        @Override
        protected boolean doInBackground() throws Exception {
            // Returns true at once without doing any account-change work.
            return true;
        }
    }

    private class ChangeAccountTask extends IrBaseActivity1.ChangeMoreAccoutTask {
        @Override
        protected int getActionRes() {
            return R.string.action_changeaccount;
        }

        @Override
        protected void onSuccess() {
            // The success handling is left to onSuccessAction.
            onSuccessAction();
        }
    }

    /* 切换账号end */
}
