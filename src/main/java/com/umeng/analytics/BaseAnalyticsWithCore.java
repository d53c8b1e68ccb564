/*
 * Thin wrapper that sends analytics events, page starts and session pause and resume calls to
 * MobclickAgent, using the context given at construction. The one-argument onEvent sends whatever
 * buildDefaultArgs returns.
 */
package com.umeng.analytics;

import android.app.Activity;
import android.content.Context;

import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.util.HashMap;

import org.json.JSONObject;

public class BaseAnalyticsWithCore {

	protected Context context;

	public BaseAnalyticsWithCore(Context context) {
		this.context = context;
	}

	/**
	 * Returns an empty map here. A subclass can override it to attach common parameters to every
	 * event sent without explicit args.
	 */
	protected HashMap<String, String> buildDefaultArgs() {
		return new HashMap<String, String>();
	}

	public void onEvent(String eventId) {
		onEvent(eventId, buildDefaultArgs());
	}

	public void onEvent(String eventId, HashMap<String, String> args) {
		MobclickAgent.onEvent(context, eventId, args);
	}

	public void onPageStart(Activity activity) {
		// The page name is the activity's simple class name, so a MainActivity is logged as
		// "MainActivity".
		MobclickAgent.onPageStart(activity.getClass().getSimpleName());
	}

	public void onPageStart(String page) {
		MobclickAgent.onPageStart(page);
	}

	public void onPause() {
		MobclickAgent.onPause(context);
	}

	public void onResume() {
		MobclickAgent.onResume(context);
	}

	public void setDebugMode(boolean debugMode) {
		MobclickAgent.setDebugMode(debugMode);
	}

	public void updateOnlineConfig() {
		MobclickAgent.updateOnlineConfig(context);
		// The listener only prints the received online configuration to standard output.
		MobclickAgent.setOnlineConfigureListener(new UmengOnlineConfigureListener() {

			@Override
			public void onDataReceived(JSONObject data) {
				System.out.println("onDataReceived=" + data);

			}
		});
	}

}
