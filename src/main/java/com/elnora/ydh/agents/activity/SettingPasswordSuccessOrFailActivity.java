/*
 * Shows whether a password reset worked, driven by one boolean extra. afterViews picks the icon,
 * the message and the button label from that flag. The button then either leads to login or closes
 * this screen.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.elnora.ydh.agents.BaseNoTitleActivity;
import com.elnora.ydh.agents.LoginActivity;
import com.elnora.ydh.agents.R;

public class SettingPasswordSuccessOrFailActivity extends BaseNoTitleActivity {
	public static final String IS_SUCCESS = "isSuccess";

	@Override
	public int getLayoutId() {
		return R.layout.setpassword_success_or_fail_activity_layout;
	}

	@InjectView(R.id.ivSuccessOrFail)
	ImageView ivSuccessOrFail;
	@InjectView(R.id.tvSuccessOrFail)
	TextView tvSuccessOrFail;
	@InjectView(R.id.btnSure)
	Button btnSure;

	@Override
	public void initViews() {
		super.initViews();
		ButterKnife.inject(this, getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		ButterKnife.reset(this);
	}

	@OnClick(R.id.btnSure)
	public void onSure(View view) {
		// On success the user goes to LoginActivity to sign in with the new password; on failure
		// this screen just closes.
		if (isSuccess()) {
			toJumpToActivity(LoginActivity.class);
		} else {
			finish();
		}
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUptateSuccessOrFailView(isSuccess());
	}

	private void toUptateSuccessOrFailView(boolean isSuccess) {
		if (isSuccess) {
			ivSuccessOrFail.setImageDrawable(getResources().getDrawable(R.drawable.ic_set_password_success));
			tvSuccessOrFail.setText("密码重置成功!");
			btnSure.setText("立即登录");
		} else {
			ivSuccessOrFail.setImageDrawable(getResources().getDrawable(R.drawable.ic_set_password_fail));
			tvSuccessOrFail.setText("密码重置失败!");
			btnSure.setText("返回");
		}
	}

	/**
	 * The flag put here is the only input the screen reads, both for its display and for the
	 * button's action.
	 */
	public static void start(Activity activity, boolean isSuccess) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingPasswordSuccessOrFailActivity.class);
		intent.putExtra(IS_SUCCESS, isSuccess);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(IS_SUCCESS);
	}

	/**
	 * Unboxes the cached extra; start always puts it, so a screen opened through start has a
	 * value.
	 */
	public boolean isSuccess() {
		return (Boolean) getCache(IS_SUCCESS);
	}
}
