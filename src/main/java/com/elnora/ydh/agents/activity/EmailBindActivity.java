/*
 * Binds an email to the account, or replaces the bound one, in two steps. First the user enters an
 * address and requests a code, which starts a 60-second countdown on the code button. Then the
 * user enters the code and confirms. VerificationCodeTask checks the code and, if the address is
 * not already taken, calls bindAccountSetPassword. A success dialog follows, and confirming it
 * posts UpdateBindAccountInfoEvent and closes the screen. The isBindEmail flag from start switches
 * the titles between "bind" and "change" wording. The passed BindAccountDetailVo holds the current
 * email, so a code request for that same address is refused.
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

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;
import com.elnora.ydh.agents.event.UpdateBindAccountInfoEvent;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;
import com.elnora.ydh.agents.o.vo.BindAccountVerificationCodeDetailVo;
import com.elnora.ydh.agents.util.MyCountDownTimer;

/**
 * @desc 邮箱绑定
 */
public class EmailBindActivity extends BaseNotMainActivity {

    /**
     * Both keys serve as intent extras in start and as cache keys in initExtras.
     */
    public static final String BIND_ACCOUNTDETAIL_VO = "bindAccountdetailVo";
    public static final String IS_BIND_EMAIL="isBindEmail";
    private EditText etEmail, etEmailBindCode;
    private Button btnEmailBindCode, btnSure;
    private ImageButton ibClear;

    @Override
    protected CharSequence getTitleDesc() {
        // The wording depends on the flag cached from the extra that start puts in.
        return isBindEmail()?"更换新邮箱":"绑定邮箱";
    }

    @Override
    public int getLayoutId() {
        return R.layout.email_bind_activity_layout;
    }

    @Override
    public void initViews() {
        super.initViews();
        initViewEmailBind();
        initViewIbclear();
        // The text watcher and the focus listener both recompute the clear button, so it follows
        // both typing and focus moves.
        etEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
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

    private void initViewEmailBind() {
        etEmail = (EditText) findViewById(R.id.etEmail);
        etEmailBindCode = (EditText) findViewById(R.id.etEmailBindCode);
        btnEmailBindCode = (Button) findViewById(R.id.btnEmailBindCode);
        btnSure = (Button) findViewById(R.id.btnSure);

        btnEmailBindCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickEmailBindCode();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSure();
            }
        });
    }

   private void onClickEmailBindCode() {
       getEmailVerificationCode();
   }

   public void getEmailVerificationCode() {
       if (!StringUtils.hasText(getEmail())) {
           toShowToast(getResources().getString(R.string.account_safe_title7));
       } else if (!RegexUtils.isEmail(getEmail())) {
           toShowToast(getResources().getString(R.string.account_safe_title8));
       } else if(getBindAccountDetailVo()!=null&&getBindAccountDetailVo().getEmail().equals(getEmail())){
           toShowToast(getResources().getString(R.string.account_safe_title12));
       }else{
           executeTask(new GetVerificationCodeTask());
       }
   }

    /**
     * Sends the request quietly; only on success does it show the toast and start the countdown.
     */
    class GetVerificationCodeTask extends BaseQuietTask {
        @Override
        protected boolean doInBackground() throws Exception {
            getAppManager().bindAccountGetActiveCode(getEmail());
            return true;
        }

        @Override
        protected void onSuccess() {
            toShowToast("验证码已发送至您的邮箱，请查收!");
            myCountDwmTimer();
        }
    };

    private MyCountDownTimer myCountDownTimer;
    /**
     * The timer is created once and reused, so each later successful request restarts the same 60
     * s countdown with 1 s ticks on btnEmailBindCode.
     */
    private void myCountDwmTimer(){
        if(myCountDownTimer==null){
            myCountDownTimer=new MyCountDownTimer(getActivity(),btnEmailBindCode,60*1000,1*1000);
        }
        myCountDownTimer.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(myCountDownTimer!=null){
            myCountDownTimer.cancel();
        }
    }

    /**
     * Uses the same empty and format checks as the code request plus a non-empty code, but not the
     * same-email check.
     */
    private void onClickSure() {
        if(!StringUtils.hasText(getEmail())){
            toShowToast(getResources().getString(R.string.account_safe_title7));
        }else if(!RegexUtils.isEmail(getEmail())){
            toShowToast(getResources().getString(R.string.account_safe_title8));
        }else if(!StringUtils.hasText(getEmailCode())){
            toShowToast(getResources().getString(R.string.account_safe_title9));
        }else {
            executeTask(new VerificationCodeTask());
        }
    }

    class VerificationCodeTask extends BaseActionTask2 {
        private BindAccountVerificationCodeDetailVo vo;

        @Override
        protected String getActionDesc() {
            return isBindEmail()?"更换新邮箱":"绑定邮箱";
        }

        @Override
        protected void onSuccess() {
            // Routes to onSuccessAction so the success dialog is the only result shown.
            onSuccessAction();
        }

        @Override
        protected void onSuccessAction() {
            AccountSafeDialogFragment.show(getSupportFragmentManager(), isBindEmail()?"更换新邮箱成功!":"绑定邮箱成功!",new MyOnContentConfirmListener());
        }

        /**
         * Returns false, after a toast, when the verification result is missing or marks the email
         * as existing. Otherwise it calls bindAccountSetPassword with the same email and code and
         * null as the third argument, then returns true.
         */
        @Override
        protected boolean doInBackground() throws Exception {
            vo = getAppManager().bindAccountVerificationCode(getEmail(), getEmailCode());
            boolean b = false;
            if (vo == null|| vo.isExist()) {
                toShowToast("该邮箱已绑定，请更换新的邮箱！");
                b = false;
            } else {
                getAppManager().bindAccountSetPassword(getEmail(),getEmailCode(),null);
                b = true;
            }
            return b;
        }
    }

    /**
     * Posts UpdateBindAccountInfoEvent before dismissing the dialog and finishing this screen.
     */
    class MyOnContentConfirmListener implements AccountSafeDialogFragment.OnContentConfirmListener{

        @Override
        public void onContentConfirm(AccountSafeDialogFragment accountSafeDialogFragment) {
            UpdateBindAccountInfoEvent event = new UpdateBindAccountInfoEvent();
            postEvent(event);
            accountSafeDialogFragment.dismiss();
            finish();
        }
    }

    /**
     * Sets the button's initial visibility right away. The click is wired by the method name
     * "onClickClearPhone", so renaming that public View-taking method means changing this string
     * too.
     */
    private void initViewIbclear() {
        ibClear = (ImageButton) findViewById(R.id.ibClear);
        toUpdateViewClear();
        AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearPhone");
    }

    /**
     * Visible only when the email field has focus and its trimmed text is non-empty. For example,
     * a focused field holding only spaces trims to empty, so the button is hidden.
     */
    protected void toUpdateViewClear() {
        boolean b = etEmail.hasFocus();
        if (b) {
            String phone = getEmail();
            if (StringUtils.hasText(phone)) {
                ibClear.setVisibility(View.VISIBLE);
            } else {
                ibClear.setVisibility(View.GONE);
            }
        } else {
            ibClear.setVisibility(View.GONE);
        }
    }

    public String getEmail() {
        return ViewUtils.getTextTrim(etEmail);
    }

    public String getEmailCode() {
        return ViewUtils.getTextTrim(etEmailBindCode);
    }

    public void onClickClearPhone(View view) {
        // setText fires the text watcher, which hides the clear button again because the field is
        // now empty.
        etEmail.setText("");
    }

    public static void start(Activity activity,BindAccountDetailVo bindAccountDetailVo,boolean isBindEmail){
        Intent intent =new Intent();
        intent.setClass(activity,EmailBindActivity.class);
        intent.putExtra(IS_BIND_EMAIL,isBindEmail);
        intent.putExtra(BIND_ACCOUNTDETAIL_VO,bindAccountDetailVo);
        activity.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(IS_BIND_EMAIL);
        setExtrasCache(BIND_ACCOUNTDETAIL_VO);
    }

    public BindAccountDetailVo getBindAccountDetailVo(){
       return (BindAccountDetailVo) getCache(BIND_ACCOUNTDETAIL_VO);
    }

    /**
     * Unboxes the Boolean cached from the IS_BIND_EMAIL extra that start always puts in.
     */
    public boolean isBindEmail(){
        return (Boolean) getCache(IS_BIND_EMAIL);
    }
}
