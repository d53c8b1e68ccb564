/*
 * Screen for turning on a quick-payment service. It chooses between a free-enable panel and an
 * invite-the-corporation panel based on the trial mode and two payment flags from the order
 * manager. In trial mode the invite button only greys itself out locally. Otherwise it runs
 * SendInviteTask, which posts a message through createFaqQuestionToCropByAgent and stores the sent
 * invite in app settings so the button starts greyed on later visits. The free-enable button opens
 * the agent account enable screen, and an activation event from the event bus closes the page.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.event.AgentYJFActivateAccountEvent;
import com.elnora.ydh.agents.o.vo.UserInfoStatusVo;

public class FaseterPaySettingActivity extends BaseNotMainActivity {

    private View tvForDetails;// 了解详情
    private Button btnFreelyDredge;
    private LinearLayout btnPromptlyDredge;
    private TextView tvPromptlyText;;
    private View freeDredgeYJF;
    private View inviteCropDredgeYJF;
    private View llYiJiPayReferral;
    private View llInviteDredge;
    /**
     * Both payment flags are read once in initViews and are not refreshed while the page is open.
     */
    private boolean paymentYJFCropEnable;
    private boolean paymentYJFAgentEnable;

    @Override
    public void initViews() {
        super.initViews();
        initViewTitleBar();
        // Has to run before the visibility logic below, which uses btnPromptlyDredge when an
        // invite was already sent.
        initEvent();
        freeDredgeYJF = findViewById(R.id.free_dredge_yjf);
        inviteCropDredgeYJF = findViewById(R.id.invite_crop_dredge_yjf);
        // These three views are looked up inside the invite panel, not across the whole layout.
        llYiJiPayReferral = inviteCropDredgeYJF.findViewById(R.id.ll_yijipay_referral);
        llInviteDredge = inviteCropDredgeYJF.findViewById(R.id.ll_invite_dredge);
        tvPromptlyText = (TextView) inviteCropDredgeYJF.findViewById(R.id.tv_promptly_text);
        paymentYJFAgentEnable = getOrderManager().isPaymentYJFAgentEnable();
        paymentYJFCropEnable = getOrderManager().isPaymentYJFCropEnable();
        tvForDetails = findViewById(R.id.tv_for_details);
        // Three cases: trial mode shows the invite panel without its invite row; corp enabled
        // together with agent enabled shows only the free panel; anything else shows the invite
        // panel with both inner rows hidden.
        if (isExperience()) {  //体验版不显示
            freeDredgeYJF.setVisibility(View.GONE);
            inviteCropDredgeYJF.setVisibility(View.VISIBLE);
            llInviteDredge.setVisibility(View.GONE);
        } else if (paymentYJFCropEnable) {
            if (paymentYJFAgentEnable) {
                freeDredgeYJF.setVisibility(View.VISIBLE);
                inviteCropDredgeYJF.setVisibility(View.GONE);
            }
        } else {
            freeDredgeYJF.setVisibility(View.GONE);
            inviteCropDredgeYJF.setVisibility(View.VISIBLE);
            llYiJiPayReferral.setVisibility(View.GONE);
            llInviteDredge.setVisibility(View.GONE);
            // Reapplies the greyed "已赞" state saved by SendInviteTask. Because initEvent already
            // attached the listener, setClickable(false) here is what keeps the button from
            // responding again.
            if (getAppSpManager().isInviteDredge()) {
                btnPromptlyDredge.setClickable(false);
                btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
                tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
                tvPromptlyText.setText("已赞");
            }
        }
        tvForDetails.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Jumper.startYJFDetailsForActivity(getActivity());
            }
        });
    }

    @Override
    protected boolean isWithEventBus() {
        // Turns on event bus registration so onEventMainThread receives
        // AgentYJFActivateAccountEvent.
        return true;
    }

    /**
     * Called on the main thread for each activation event; the page closes whatever the event's
     * return URL holds.
     */
    public void onEventMainThread(AgentYJFActivateAccountEvent event) {
        UserInfoStatusVo data = event.getData();
        if (data.getReturnUrl() != null) {
        }
        finish();
    }

    private void initEvent() {
        btnFreelyDredge = findViewByIdExist(R.id.btn_free_Dredge);
        btnPromptlyDredge = findViewByIdExist(R.id.btn_Promptly_Dredge);
        btnPromptlyDredge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isExperience()) { // 体验版只在本地修改状态，不发送邀请
                    btnPromptlyDredge.setClickable(false);
                    btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
                    tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
                    tvPromptlyText.setText("已赞");
                } else {
                    // On the non-trial path, the button state and the saved flag change only after
                    // the task succeeds.
                    executeTask(new SendInviteTask());
                }
            }
        });
        btnFreelyDredge.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Jumper.startAgentDredgeAccountActivity(getActivity(), null);
            }
        });
    }

    /**
     * An instance method, so it can only be called on an existing instance; it starts a fresh
     * instance of this screen from the given activity.
     */
    public void start(FragmentActivity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FaseterPaySettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Only stored mode 1 counts as non-trial; any other value, including the 2 set by the trial
     * screen, returns true.
     */
    public Boolean isExperience() {
        if (AppSpDao.getInstance(getAppContext()).getMode() == 1) {
            return false;
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.faseter_pay_setting_activity;
    }

    @Override
    protected void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("开通快捷支付");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    private class SendInviteTask extends BaseActivityWithTaskCache.BaseActionTask2 {
        @Override
        protected String getActionDesc() {
            return "正在发送邀请";
        }

        @Override
        protected void onSuccessAction() {
            // The flag is saved so that initViews shows the sent state when the screen is opened
            // again.
            getAppSpManager().setInviteDredge(true);
            btnPromptlyDredge.setClickable(false);
            btnPromptlyDredge.setBackgroundColor(getResources().getColor(R.color.ir_gray_4));
            tvPromptlyText.setTextColor(getResources().getColor(R.color.ir_gray_3));
            tvPromptlyText.setText("已赞");
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The message is the stored username followed by a fixed invite sentence; the two null
            // arguments pass straight through.
            getAppManager().createFaqQuestionToCropByAgent(getAppSpManager().getUsername() + "邀请你开通易极付功能，实现在线支付！",
                null, null);
            return true;
        }

    }

}
