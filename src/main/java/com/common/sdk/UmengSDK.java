/*
 * An ISDK whose init only turns off MobclickAgent's capture of uncaught exceptions.
 */
package com.common.sdk;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class UmengSDK implements ISDK {

	@Override
	public void init(Context context) {
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

}
