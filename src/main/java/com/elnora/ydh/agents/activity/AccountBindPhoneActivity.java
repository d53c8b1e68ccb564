/*
 * Screen where the user enters a mobile number, requests a verification code for it and then
 * submits the code. The caller passes an isBind flag and an optional BindAccountDetailVo through
 * start(), and initExtras caches both for the title, isBind and getBindAccountDetailVo. Requesting
 * a code runs GetVerificationCodeTask, which starts a 60-second countdown on the code button once
 * the request returns. Confirming runs VerificationCodeTask, which forwards the phone and code to
 * one of two login screens, chosen by whether the server reports the number as existing, and then
 * finishes this activity. A clear button beside the phone field is shown only while that field has
 * focus and holds text.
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
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.android.dialog.AccountSafeDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BindAccountDetailVo;
import com.elnora.ydh.agents.o.vo.BindAccountVerificationCodeDetailVo;
import com.elnora.ydh.agents.o.vo.BindPhoneSetPasswordVo;
import com.elnora.ydh.agents.util.MyCountDownTimer;

public class AccountBindPhoneActivity extends BaseNotMainActivity implements AccountSafeDialogFragment.OnContentConfirmListener {
	public static final String BIND_ACCOUNTDETAIL_VO = "bindAccountDetailVo"; // 传递来的BindAccountDetailVo
	/**
	 * Key for the boolean read by isBind; isBind unboxes the cached value, so this extra must be
	 * present whenever the activity is launched.
	 */
	public static final String IS_BIND_PHONE = "isBind";

	private Button btnPhoneBindCode;
	private Button btnSure;
	private EditText etPhone;
	private EditText etPhoneBindCode;

	/**
	 * Visibility is driven only by toUpdateViewClear, from the phone field's focus and text.
	 */
	private ImageButton ibClear;
	private MyCountDownTimer myCountDownTimer; // 获取验证码的60秒倒计时

	@Override
	public int getLayoutId() {
		return R.layout.account_bind_phone_activity_layout;
	}

	@Override
	protected CharSequence getTitleDesc() {
		// Reads the flag cached in initExtras: true gives the "change phone" title, false the
		// "bind phone" title.
		return isBind() ? "更换新手机" : "绑定手机号码";
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewPhoneBind();
		// Must run after initViewPhoneBind, because toUpdateViewClear reads etPhone, which that
		// method assigns.
		initViewIbclear();

		// Clear-button visibility depends on both text and focus, so it is recomputed on every
		// text change and every focus change.
		etPhone.addTextChangedListener(new TextWatcher() {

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

		etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				toUpdateViewClear();
			}
		});
	}

	private void initViewPhoneBind() {
		etPhone = (EditText) findViewById(R.id.etPhone);
		etPhoneBindCode = (EditText) findViewById(R.id.etPhoneBindCode);
		btnPhoneBindCode = (Button) findViewById(R.id.btnPhoneBindCode);
		btnSure = (Button) findViewById(R.id.btnSure);

		btnPhoneBindCode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickPhoneBindCode();
			}
		});

		btnSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSure();
			}
		});
	}

	/**
	 * Checks run in order: phone not empty, phone in cell-phone format, code not empty. The first
	 * failure shows its toast and returns without any network call.
	 */
	private void onClickSure() {
		if (!StringUtils.hasText(getPhone())) {
			toShowToast(getResources().getString(R.string.account_safe_title1));
			return;
		}

		if (!RegexUtils.isCellPhone(getPhone())) {
			toShowToast(getResources().getString(R.string.account_safe_title2));
			return;
		}

		if (!StringUtils.hasText(getPhoneCode())) {
			toShowToast(getResources().getString(R.string.account_safe_title3));
			return;
		}

		executeTask(new VerificationCodeTask(), new Void[0]);
	}

	/**
	 * 倒计时
	 */
	private void myCountDwmTimer() {
		// The timer is created once, on the first successful send, and reused. A later send calls
		// start again on the same instance: 60 * 1000 ms total with 1000 ms ticks.
		if (myCountDownTimer == null) {
			myCountDownTimer = new MyCountDownTimer(getActivity(), btnPhoneBindCode, 60 * 1000, 1000);
		}
		myCountDownTimer.start();
	}

	// 异步校验验证码
	class VerificationCodeTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "验证验证码";
		}

		/**
		 * 验证当前手机号的验证码, 然后判断用户是否存在, 存在就去手机登录, 否则就去没有手机登录
		 */
		protected void onSuccess() {
			onSuccessAction();
		};

		@Override
		protected void onSuccessAction() {
			// The phone and code are read from the fields again when the task succeeds, and
			// carried to the next screen together with the existence flag.
			bindPhoneSetPasswordVo = new BindPhoneSetPasswordVo();
			bindPhoneSetPasswordVo.setCurrentPhone(getPhone());
			bindPhoneSetPasswordVo.setPhoneCode(getPhoneCode());

			// A null result is handled like a number that does not exist, so it takes the
			// not-bound login path.
			if (vo != null && vo.isExist()) {
				bindPhoneSetPasswordVo.setIsExist(true);
				Jumper.startPhoneLoginActivity(getActivity(), bindPhoneSetPasswordVo);
			} else { // 不存在当前手机号码
				bindPhoneSetPasswordVo.setIsExist(false);
				Jumper.startPhoneNotBindLoginActivity(getActivity(), bindPhoneSetPasswordVo);
			}
			// Finishing here means backing out of the login screen does not return to this form.
			finish();

		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The server result is kept in vo for onSuccessAction; the method itself reports
			// success unconditionally once the call returns.
			vo = getAppManager().bindAccountVerificationCode(getPhone(), getPhoneCode());
			return true;
		}

		private BindAccountVerificationCodeDetailVo vo;
		private BindPhoneSetPasswordVo bindPhoneSetPasswordVo;
	}

	/**
	 * 点击获取验证码
	 */
	private void onClickPhoneBindCode() {
		// Same two phone checks as onClickSure. Without them, a code request is never sent for an
		// empty or malformed number.
		if (!StringUtils.hasText(getPhone())) {
			toShowToast(getResources().getString(R.string.account_safe_title1));
			return;
		}

		if (!RegexUtils.isCellPhone(getPhone())) {
			toShowToast(getResources().getString(R.string.account_safe_title2));
			return;
		}

		// Rejects a number equal to the mobile already bound, as passed in by the caller. getPhone
		// trims, so surrounding spaces do not get past this check. When no vo was passed, this
		// check is skipped.
		if (getBindAccountDetailVo() != null && getPhone().equals(getBindAccountDetailVo().getMobile())) {
			toShowToast(getResources().getString(R.string.account_safe_title11));
			return;
		}

		executeTask(new GetVerificationCodeTask(), new Void[0]);
	}

	// 获取验证码
	class GetVerificationCodeTask extends BaseActivityWithTaskCache.BaseQuietTask {

		protected boolean doInBackground() throws Exception {
			// The toast and the countdown only follow after this request returns, so the button
			// timer does not start for a send that did not complete.
			getAppManager().bindAccountGetActiveCode(getPhone());
			return true;
		}

		protected void onSuccess() {
			toShowToast("验证码已发送至您的手机，请查收!");
			myCountDwmTimer();
		};

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling stops the countdown from continuing to tick against the button after the
		// activity is gone.
		if (myCountDownTimer != null) {
			myCountDownTimer.cancel();
		}
	}

	private void initViewIbclear() {
		ibClear = (ImageButton) findViewById(R.id.ibClear);
		toUpdateViewClear();
		// The handler is given by the name string "onClickClearPhone", which must stay matched to
		// the public method of that name below.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), ibClear, "onClickClearPhone");
	}

	/**
	 * The button is shown only when the field is focused and its trimmed text is non-empty. A
	 * whitespace-only entry counts as empty and hides it.
	 */
	protected void toUpdateViewClear() {
		boolean focus = etPhone.hasFocus();
		if (focus) {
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

	public String getPhoneCode() {
		return ViewUtils.getTextTrim(etPhoneBindCode);
	}

	public void onClickClearPhone(View view) {
		// Setting empty text fires afterTextChanged, which hides the clear button again.
		etPhone.setText("");
	}

	public String getPhone() {
		return ViewUtils.getTextTrim(etPhone);
	}

	@Override
	public void onContentConfirm(AccountSafeDialogFragment oneTextDialog) {
		oneTextDialog.dismiss();
	}

	/**
	 * 启动Activity
	 */
	public static void start(Activity activity, BindAccountDetailVo bindAccountDetailVo, boolean isBind) {
		Intent intent = new Intent();
		intent.setClass(activity, AccountBindPhoneActivity.class);
		intent.putExtra(IS_BIND_PHONE, isBind);
		intent.putExtra(BIND_ACCOUNTDETAIL_VO, bindAccountDetailVo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Both keys are cached here so that getCache can return them in isBind and
		// getBindAccountDetailVo.
		setExtrasCache(IS_BIND_PHONE);
		setExtrasCache(BIND_ACCOUNTDETAIL_VO);
	}

	/**
	 * 获得传递过来的BindAccountDetailVo，用于用户对是否换绑当前的手机进行验证。
	 */
	public BindAccountDetailVo getBindAccountDetailVo() {
		// May be null when the caller passed none, for example when no details had loaded yet;
		// onClickPhoneBindCode checks for this.
		return (BindAccountDetailVo) getCache(BIND_ACCOUNTDETAIL_VO);
	}

	/**
	 * 判断是否绑定过手机。
	 * @return true等于绑定过，false等于没绑定过。
	 */
	public boolean isBind() {
		return (Boolean) getCache(IS_BIND_PHONE);
	}
}
