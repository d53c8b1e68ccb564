package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.fragment.SettingFragment;

/**
 * 经销商的设置界面（主界面菜单“更多”进入），显示 fragment.SettingFragment；厂商为 CorpSettingActivity
 */
public class SettingActivity extends BaseActivityWithRelativeFragment {

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "设置";
	}

	@Override
	public void onReceiveLockpasswordUpdated(Intent intent) {
		super.onReceiveLockpasswordUpdated(intent);
		((SettingFragment) getFirstFragment()).onReceiveLockpasswordUpdated(intent);
	}
}
