// Stand-in for the Umeng analytics SDK (MobclickAgent, with online config): there is no Umeng server here, so events and page visits go nowhere and no online parameters ever arrive.
package com.umeng.analytics;

import android.content.Context;

import com.umeng.onlineconfig.UmengOnlineConfigureListener;

import java.util.Map;

public class MobclickAgent {

	public static void onEvent(Context context, String eventId, Map<String, String> map) {
	}

	public static void onPageStart(String pageName) {
	}

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void setDebugMode(boolean debugMode) {
	}

	public static void setCatchUncaughtExceptions(boolean enabled) {
	}

	/** Would fetch the online parameters; none are served, so the listener is never called. */
	public static void updateOnlineConfig(Context context) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener listener) {
	}

	/** The online parameter key: "" as the SDK answers for a key it has no value for. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
