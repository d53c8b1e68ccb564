/*
 * Unlock screen for the app lock. The trimmed input is compared with the stored lock password. On
 * a match the user manager unlocks the app and onUnlocked runs; otherwise the field is cleared and
 * a toast is shown. Subclasses change only what happens after unlocking.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 输入应用锁密码解锁。密码正确才解锁并关闭本界面，返回键不能越过锁定（应用退到后台）。
 */
public class PasswordLockUnlockActivity extends IrBaseActivity {

	private EditText etPassword;

	public static void toHereFromActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockUnlockActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.password_lock_unlock_activity;
	}

	/**
	 * 本界面就是解锁界面，不再检测锁定
	 */
	@Override
	protected void toCheckAndLock() {
	}

	@Override
	public void initViews() {
		super.initViews();
		getSupportActionBar().hide();
		etPassword = (EditText) findViewByIdExist(R.id.etPassword);
		findViewByIdExist(R.id.btnUnlock).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickUnlock();
			}
		});
	}

	protected void onClickUnlock() {
		String password = ViewUtils.getTextTrim(etPassword);
		String lockPassword = getUserManager().getLockPassword();
		// A null stored password never matches, so with no password set this screen cannot unlock.
		if (lockPassword != null && lockPassword.equals(password)) {
			getUserManager().unlockApp();
			onUnlocked();
		} else {
			// Clearing the field makes each retry start empty.
			etPassword.setText("");
			toShowToast("密码错误");
		}
	}

	/**
	 * 解锁后回到被锁定的界面
	 */
	protected void onUnlocked() {
		finish();
	}

	@Override
	public void onBackPressed() {
		// Sends the whole task to the background instead of finishing, so the locked screens stay
		// covered.
		moveTaskToBack(true);
	}
}
