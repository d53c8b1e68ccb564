/*
 * Lets the user prove ownership of a phone number for password recovery. A phone number is
 * validated before a code is requested; success starts a 60-second countdown on the request
 * button. The sure button validates the phone and the entered code and verifies them in a
 * background task. The result is wrapped in a ResetPasswordVo and handed to the new-password
 * screen. A clear button beside the phone field appears only while the field has focus and text.
 * Another button switches to email verification.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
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

public class PhoneVerificationActivity extends BaseNotMainActivity {
	
	@InjectView(R.id.etPhone)
	EditText etPhone;
	@InjectView(R.id.etPhoneVerificationCode)
	EditText etPhoneVerificationCode;
	@InjectView(R.id.btnPhoneVerification)
	Button btnPhoneVerification;
	@InjectView(R.id.btnEmailFindPassword)
	Button btnEmailFindPassword;
	@InjectView(R.id.btnSure)
	Button btnSure;
	

	
	private ImageButton ibClear;

	/**
	 * Created on the first successful code request and reused after that; onDestroy cancels it if
	 * it exists.
	 */
	private MyCountDownTimer myCountDownTimer = null;
	
	
	@Override
	protected CharSequence getTitleDesc() {
		return "手机验证";
	}

	@Override
	public int getLayoutId() {
		return R.layout.phone_verification_activity_layout;
	}
	
	
	/**
	 * The clear button is visible only when the phone field has focus and its trimmed text is not
	 * empty; any other case hides it. The text watcher and the focus listener both call this.
	 */
	protected void toUpdateViewClear() {
		boolean hasFocus = etPhone.hasFocus();
		if (hasFocus) {
			String phone = getPhone();
			if (StringUtils.hasText(phone)) {
				ibClear.setVisibility(View.VISIBLE);
			} else {
				ibClear.setVisibility(View.GONE);
			}
		} else {
			ibClear.setVisibility(View.GONE);
		}
	}

	public String getPhone() {
		return ViewUtils.getTextTrim(etPhone);
	}

	@OnClick(R.id.btnPhoneVerification)
	public void onClickPhoneVerification(View view) {
		verificationPhoneCode();
	}
	
	/**
	 * Builds the timer once with a 60000 ms total and 1000 ms ticks, bound to the code button. A
	 * later successful request calls start again on the same instance.
	 */
	private void myCountDwmTimer() {
		if(myCountDownTimer == null) {
			myCountDownTimer = new MyCountDownTimer(getActivity(), btnPhoneVerification, 60000L, 1000L);
		}
		myCountDownTimer.start();
	}
	
	
	/**
	 * An empty phone stops with the first toast and a phone that fails RegexUtils.isCellPhone
	 * stops with the second; only a number that passes both triggers a request.
	 */
	private void verificationPhoneCode() {
		if (!StringUtils.hasText(getPhone())) {
			this.toShowToast(getResources().getString(
					R.string.account_safe_title1));
			return;
		}

		if (!RegexUtils.isCellPhone(getPhone())) {
			this.toShowToast(getResources().getString(
					R.string.account_safe_title2));
			return;
		}
		executeTask(new GetVerificationCodeTask());
	}

	/**
	 * The countdown starts only in onSuccess, so a failed request leaves the code button free to
	 * press again.
	 */
	class GetVerificationCodeTask extends BaseActivityWithTaskCache.BaseQuietTask {

		
		GetVerificationCodeTask() {}

		@Override
		protected boolean doInBackground() throws Exception {
			getAppManager().findPasswordGetActiveCode(getPhone());
			return true;
		}

		@Override
		protected void onSuccess() {
			toShowToast("验证码已发送至您的手机，请查收!");
			myCountDwmTimer();
		}

		

	}
	
	@OnClick(R.id.btnEmailFindPassword)
	public void onClickEmailFindPassword(View view) {
		Jumper.startEmailVerificationActivity(getActivity());
	}
	
	@OnClick(R.id.btnSure)
	public void onClickSure(View view) {
		toSettingPassword();
	}
	
	/**
	 * Checks the phone with the same two rules as the code request, then requires a non-empty code
	 * before it verifies anything remotely.
	 */
	private void toSettingPassword() {
		if (!StringUtils.hasText(getPhone())) {
			this.toShowToast(getResources().getString(
					R.string.account_safe_title1));
			return;
		}

		if (!RegexUtils.isCellPhone(getPhone())) {
			this.toShowToast(getResources().getString(
					R.string.account_safe_title2));
			return;
		}

		if (!StringUtils.hasText(getPhoneCode())) {
			this.toShowToast(getResources().getString(
					R.string.account_safe_title3));
			return;
		}

		executeTask(new VerificationCodeTask());

	}

	public String getPhoneCode() {
		// Trims the code text directly; it does not go through ViewUtils like getPhone.
		return etPhoneVerificationCode.getText().toString().trim();
	}

	/**
	 * vo holds the server's result between doInBackground and onSuccessAction. A null result is
	 * replaced with an empty FindPasswordVerificationDetailVo, so the next screen never receives a
	 * null vo.
	 */
	class VerificationCodeTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		private FindPasswordVerificationDetailVo vo;
		private ResetPasswordVo resetPasswordVo;

		VerificationCodeTask() {}

		@Override
		protected String getActionDesc() {
			return "验证验证码";
		}

		@Override
		protected void onSuccessAction() {
			resetPasswordVo = new ResetPasswordVo();
			if (vo == null) {
				vo = new FindPasswordVerificationDetailVo();
			}
			resetPasswordVo.setPhone(getPhone());
			resetPasswordVo.setVo(vo);
			Jumper.startSettingNewPasswordActivity(getActivity(), resetPasswordVo);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			vo = getAppManager().findPasswordVerificationCode(getPhone(), getPhoneCode());
			return true;
		}

	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
		if(myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();

		// Must come before the listeners below, because etPhone and the buttons are null until
		// they are injected here.
		ButterKnife.inject(this, getActivity());
		
		this.initViewIbclear();
		
		etPhone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
				toUpdateViewClear();
			
			}
		});
		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

				toUpdateViewClear();
			}
		});
		

	}
	
	private void initViewIbclear() {
		// ibClear is looked up directly, not injected. Its visibility is set once here, before the
		// watchers exist, and its click is registered under the string "onClickClearPhone", which
		// matches the method below.
		ibClear = (ImageButton) findViewById(R.id.ibClear);
		toUpdateViewClear();
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearPhone");
	}
	
	public void onClickClearPhone(View view) {
		// Setting empty text fires afterTextChanged, which calls toUpdateViewClear and hides the
		// clear button again.
		etPhone.setText("");
	}
	
	public static void start(FragmentActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PhoneVerificationActivity.class);
		activity.startActivity(intent);
	}
	

}
