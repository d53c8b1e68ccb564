/*
 * Screen for the app lock. The toggle edits a local lockEnable flag. Only the save button writes
 * that flag and the password through the user manager and then broadcasts the change locally.
 * Toggling alone, or leaving the screen, stores nothing.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.EditText;

import com.quavanor.mobile.util.ViewUtils;
import com.zcw.togglebutton.ToggleButton;

import org.springframework.util.StringUtils;

/**
 * 设置密码锁：开关和密码。密码保存在本机（按当前用户），下次启动时要求输入
 */
public class PasswordLockSetActivity1 extends BaseNotMainActivity {

	private ToggleButton tbLockEnable;
	private EditText etPassword;
	private EditText etPasswordAgain;
	/**
	 * Starts from the stored setting, follows the toggle, and is read only on save.
	 */
	private boolean lockEnable;

	@Override
	public int getLayoutId() {
		return R.layout.password_lock_set_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		tbLockEnable = (ToggleButton) findViewByIdExist(R.id.tbLockEnable);
		etPassword = (EditText) findViewByIdExist(R.id.etPassword);
		etPasswordAgain = (EditText) findViewByIdExist(R.id.etPasswordAgain);
		lockEnable = getUserManager().isLockEnable();
		if (lockEnable) {
			tbLockEnable.setToggleOn();
		} else {
			tbLockEnable.setToggleOff();
		}
		tbLockEnable.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
			@Override
			public void onToggle(boolean on) {
				lockEnable = on;
			}
		});
		findViewByIdExist(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickSave();
			}
		});
	}

	/**
	 * 没输入新密码时沿用已设的密码；启用密码锁必须有密码，新密码要输入两次且一致
	 */
	protected void onClickSave() {
		// The text is trimmed, so a password made only of spaces counts as empty.
		String password = ViewUtils.getTextTrim(etPassword);
		if (!StringUtils.hasText(password)) {
			// Keeps the stored password. For example, with the lock switched off and no stored
			// password, null is saved with false.
			password = getUserManager().getLockPassword();
			if (lockEnable && password == null) {
				toShowToast("请输入密码");
				return;
			}
		} else if (!password.equals(ViewUtils.getTextTrim(etPasswordAgain))) {
			toShowToast("两次输入的密码不一致");
			return;
		}
		getUserManager().setLockPassword(password, lockEnable);
		// Broadcast after saving, so listeners read the new values.
		sendLocalBroadcastLockpasswordUpdated();
		toShowToast(lockEnable ? "密码锁已启用" : "密码锁已关闭");
		finish();
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "密码锁";
	}
}
