/*
 * Thin entry point for reading application meta-data; it delegates to AndroidUtils.getMetaValue,
 * which returns null when nothing is found.
 */
package com.quavanor.mobile.util;

import android.content.Context;

public class AndroidManifestUtils {

	/**
	 * AndroidManifest中application的meta-data值
	 */
	public static String getMetaValue(Context context, String key) {
		return AndroidUtils.getMetaValue(context, key);
	}
}
