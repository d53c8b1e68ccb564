/*
 * Runs the email step of password recovery. The first button checks the typed email, asks the
 * server for a code and, on success, starts a 60-second countdown on that button. The confirm
 * button checks the email and the code, verifies them on the server, then opens the new-password
 * screen with the result. A clear button next to the email field is shown only while the field has
 * focus and holds text. initViews must inject the views before anything touches them, and
 * onDestroy releases the bindings and the timer.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FindPasswordVerificationDetailVo;
import com.elnora.ydh.agents.o.vo.ResetPasswordVo;
import com.elnora.ydh.agents.util.MyCountDownTimer;

/**
 * 邮箱验证
 */
public class EmailVerificationActivity extends BaseNotMainActivity {

    /**
     * Filled by the ViewInjector during initViews, and set back to null by ButterKnife.reset in
     * onDestroy.
     */
    @InjectView(R.id.etEmail)
    EditText etEmail;

    /**
     * Not injected. It is found by id in initViewIbclear, which must run before either listener
     * can call toUpdateViewClear.
     */
    private ImageButton ibClear;

    @InjectView(R.id.etEmailVerificationCode)
    EditText etEmailVerificationCode;

    @InjectView(R.id.btnEmailVerification)
    Button btnEmailVerification;

    /**
     * Created lazily on the first successful send and reused afterwards. It is cancelled in
     * onDestroy.
     */
    private MyCountDownTimer myCountDownTimer = null;


    @Override
    protected CharSequence getTitleDesc() {
        return "邮箱验证";
    }

    @Override
    public int getLayoutId() {
        return R.layout.email_verification_activity_layout;
    }

    /**
     * 更新输入框Clear按钮可见性
     */
    protected void toUpdateViewClear() {
        // Both conditions must hold for the button to show. Any other combination hides it with
        // GONE, so it takes no layout space.
        boolean hasFocus = etEmail.hasFocus();
        if (hasFocus) {
            String text = getEmail();
            if (StringUtils.hasText(text)) {
                ibClear.setVisibility(View.VISIBLE);
            } else {
                ibClear.setVisibility(View.GONE);
            }
        } else {
            ibClear.setVisibility(View.GONE);
        }

    }

    /**
     * 得到输入的邮箱
     */
    public String getEmail() {
        return ViewUtils.getTextTrim(etEmail);
    }

    @OnClick(R.id.btnEmailVerification)
    public void onClickEmailVerification(View v){
        verificationEmailCode();
    }

    /**
     * 开始倒计时
     */
    private void myCountDwmTimer(){
        // Built once with a total of 60 000 ms in 1 000 ms ticks and bound to
        // btnEmailVerification. Later sends restart the same instance.
        if(myCountDownTimer == null){
            myCountDownTimer = new MyCountDownTimer(getActivity(),btnEmailVerification, 60 * 1000, 1000);
        }
        myCountDownTimer.start();
    }

    /**
     * 校验邮箱后请求发送验证码
     */
    private void verificationEmailCode(){
        // The checks run in order. An empty email shows the title7 toast, and an email that fails
        // RegexUtils.isEmail shows the title8 toast. Only an email that passes both starts the
        // request task.
        if(StringUtils.hasText(getEmail())){
            if(RegexUtils.isEmail(getEmail())){
                executeTask(new GetVerificationCodeTask());
            }else {
                toShowToast(getResources().getString(R.string.account_safe_title8));
            }
        }else {
            toShowToast(getResources().getString(R.string.account_safe_title7));
        }
    }

    /**
     * The task returns true only when findPasswordGetActiveCode returns without throwing.
     * onSuccess then shows the sent message and starts the countdown.
     */
    class GetVerificationCodeTask extends BaseActivityWithTaskCache.BaseQuietTask {

        @Override
        protected boolean doInBackground() throws Exception {
            getAppManager().findPasswordGetActiveCode(getEmail());
            return true;
        }

        @Override
        protected void onSuccess() {
            toShowToast("验证码已发送至您的邮箱，请查收!");
            myCountDwmTimer();
        }
    }

    /**
     * 点击确认按钮
     */
    @OnClick(R.id.btnSure)
    public void onClickSure(View v){
        toSettingPassword();
    }

    /**
     * Injected like the other fields, although it is declared here beside its click handler.
     */
    @InjectView(R.id.btnSure)
    Button btnSure;

    /**
     * 去设置新密码
     */
    private void toSettingPassword() {

        // Uses the same email checks as verificationEmailCode and adds a non-empty code check
        // (title9) before the server verification runs.
        if (StringUtils.hasText(getEmail())) {
            if (RegexUtils.isEmail(getEmail())) {
                if (StringUtils.hasText(getEmailCode())) {
                    executeTask(new VerificationCodeTask());
                } else {
                    toShowToast(getResources().getString(R.string.account_safe_title9));
                }
            } else {
                toShowToast(getResources().getString(R.string.account_safe_title8));
            }
        } else {
            toShowToast(getResources().getString(R.string.account_safe_title7));
        }
    }

    /**
     * 验证验证码
     */
    class VerificationCodeTask extends BaseActivityWithTaskCache.BaseActionTask2 {

        /**
         * Holds the server reply from doInBackground so that onSuccessAction can pass it on.
         */
        private FindPasswordVerificationDetailVo vo;
        private ResetPasswordVo resetPasswordVo;

        @Override
        protected String getActionDesc() {
            return "验证验证码";
        }

        @Override
        protected void onSuccessAction() {
            // If the server returned null, an empty FindPasswordVerificationDetailVo stands in, so
            // ResetPasswordVo always carries a vo. The email is stored through setPhone.
            resetPasswordVo = new ResetPasswordVo();
            if (vo == null) {
                vo = new FindPasswordVerificationDetailVo();
            }
            resetPasswordVo.setPhone(getEmail());
            resetPasswordVo.setVo(vo);
            Jumper.startSettingNewPasswordActivity(getActivity(), resetPasswordVo);
        }

        @Override
        protected boolean doInBackground() throws Exception {
            // The email and the code are read from the fields when doInBackground runs, not when
            // the task is queued.
            vo = getAppManager().findPasswordVerificationCode(getEmail(), getEmailCode());
            return true;
        }
    }

    /**
     * 得到验证码
     */
    public String getEmailCode(){
        // Reads and trims the field directly, unlike getEmail, which goes through ViewUtils.
        return etEmailVerificationCode.getText().toString().trim();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the injected fields after the base teardown. The timer is then cancelled so
        // that it stops ticking for this finished screen.
        ButterKnife.reset(this);
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must come before initViewIbclear, because toUpdateViewClear reads etEmail.
        ButterKnife.inject(this, getActivity());
        initViewIbclear();
        // Both text edits and focus changes re-run toUpdateViewClear, which keeps the clear
        // button's visibility current.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                toUpdateViewClear();
            }

        });
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toUpdateViewClear();
            }
        });
    }

    /**
     * 初始化清除按钮
     */
    private void initViewIbclear() {
        ibClear = (ImageButton) findViewById(R.id.ibClear);
        toUpdateViewClear();
        // The handler is named by a string, so the method name onClickClearPhone must stay in step
        // with this argument.
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear,
                "onClickClearPhone");
    }

    /**
     * 点击输入框清除按钮
     */
    public void onClickClearPhone(View v) {
        // Emptying the field fires afterTextChanged, which hides the clear button again.
        etEmail.setText("");
    }

    /**
     * 界面跳转
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, EmailVerificationActivity.class);
        activity.startActivity(intent);
    }

}
