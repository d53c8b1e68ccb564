/*
 * Start-up variant of the unlock screen. After a correct password it opens the main screen instead
 * of returning to the previous one.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 启动时的解锁界面：解锁后进入主界面
 */
public class PasswordLockUnlockForStartActivity extends PasswordLockUnlockActivity {

	public static void toHereFromActivity(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, PasswordLockUnlockForStartActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onUnlocked() {
		jumpToMainActivityAndFinish();
	}
}
