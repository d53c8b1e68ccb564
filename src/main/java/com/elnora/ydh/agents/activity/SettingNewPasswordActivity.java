/*
 * Lets the user choose a new password after a reset check. On the confirm click it validates the
 * two entries and, if they pass, sends them along with the phone and id carried in the
 * ResetPasswordVo extra. Either outcome opens the success-or-fail screen.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.vo.ResetPasswordVo;

/**
 * 设置新密码
 * 
 */
public class SettingNewPasswordActivity extends BaseNotMainActivity {
	public static final String RESET_PASSWORD_VO = "findPasswordVerificationDetailVo";

	@Override
	protected CharSequence getTitleDesc() {
		return "设置新密码";
	}

	@Override
	public int getLayoutId() {
		return R.layout.setting_new_password_activity_layout;
	}

	@InjectView(R.id.etNewPassword)
	EditText etNewPassword;
	@InjectView(R.id.etPasswordAgain)
	EditText etPasswordAgain;
	@InjectView(R.id.btnSure)
	Button btnSure;

	@Override
	public void initViews() {
		super.initViews();
		// Binds the annotated fields; they stay null until this runs, and onDestroy clears them
		// again.
		ButterKnife.inject(this, getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@OnClick(R.id.btnSure)
	public void onClickSure(View view) {
		settingNewPassword();
	}

	/**
	 * The checks run in a fixed order and stop at the first failure, each with its own toast:
	 * first entry empty, second entry empty, either entry failing the password pattern, and then a
	 * mismatch. Both values are trimmed, so "abc123 " and "abc123" count as equal.
	 */
	private void settingNewPassword() {
		if (!StringUtils.hasText(getNewPassword())) {
			toShowToast(getResources().getString(R.string.account_safe_title4));
			return;
		}else if(!StringUtils.hasText(getNewPasswordAgain())){
			toShowToast(getResources().getString(R.string.account_safe_title5));
			return;
		}else if(!(RegexUtils.isPassword(getNewPassword()) && RegexUtils.isPassword(getNewPasswordAgain()))){
			toShowToast(getResources().getString(R.string.account_safe_title10));
			return;
		}else if(!getNewPassword().equals(getNewPasswordAgain())){
			toShowToast(getResources().getString(R.string.account_safe_title6));
			return;
		}else{
			executeTask(new ResetPasswordTask(), new Void[0]);
		}
	}

	/**
	 * Returns the trimmed text, so a blank or spaces-only entry reads as empty.
	 */
	public String getNewPassword() {
		return etNewPassword.getText().toString().trim();
	}

	public String getNewPasswordAgain() {
		return etPasswordAgain.getText().toString().trim();
	}

	public static void start(Activity activity, ResetPasswordVo vo) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingNewPasswordActivity.class);
		intent.putExtra(RESET_PASSWORD_VO, vo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(RESET_PASSWORD_VO);
	}

	public ResetPasswordVo getResetPasswordVo() {
		return (ResetPasswordVo) getCache(RESET_PASSWORD_VO);
	}

	/**
	 * Runs the reset request through the base action task: doInBackground makes the call, then
	 * onSuccessAction or onFailed opens the result screen.
	 */
	class ResetPasswordTask extends BaseActivityWithTaskCache.BaseActionTask2 {

		@Override
		protected String getActionDesc() {
			return "重置密码";
		}

		@Override
		protected void onSuccessAction() {
			Jumper.startSettingPasswordSuccessOrFailActivity(getActivity(), true);
		}

		@Override
		protected void onFailed() {
			super.onFailed();
			Jumper.startSettingPasswordSuccessOrFailActivity(getActivity(), false);
		}

		/**
		 * Needs the ResetPasswordVo extra passed to start, with its inner vo set, because its
		 * phone and uuid go into the request. Returns true when the call completes without
		 * throwing.
		 */
		@Override
		protected boolean doInBackground() throws Exception {
			getAppManager().findPasswordSetNewPassword(getResetPasswordVo().getPhone(),
					getNewPassword(), getNewPasswordAgain(), getResetPasswordVo().getVo().getUuid());
			return true;
		}
	}
}
