/*
 * Debug logging over Android's Log.d, with a fixed default tag and a helper that uses a class's
 * simple name as the tag.
 */
package com.quavanor.mobile.util;

import android.util.Log;

/**
 * 调试日志（android.util.Log）
 */
public class LogUtils {
	private static final String TAG = "LogUtils";

	public static String getTag(Class clazz) {
		return clazz.getSimpleName();
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" instead of passing null on.
		Log.d(tag, String.valueOf(msg));
	}
}
