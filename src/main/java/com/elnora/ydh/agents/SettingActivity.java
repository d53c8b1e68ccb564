package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 经销商的设置界面（主界面菜单“更多”进入）；厂商为 CorpSettingActivity
 */
public class SettingActivity extends SettingActivity1 {

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, SettingActivity.class);
		activity.startActivity(intent);
	}
}
