/*
 * Converts between density-independent pixels and physical pixels using the display density of the
 * context's resources.
 */
package com.elnora.ydh.corp.screentools;

import android.content.Context;

/**
 * dp 与像素的换算
 */
public class ScreenTools {

	public static int dipToPixels(Context context, float dip) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest, e.g. 11 dp at density 1.5 gives 16.5 +
		// 0.5 = 17 px.
		return (int) (dip * density + 0.5f);
	}

	public static float pixelsToDip(Context context, float pixels) {
		float density = context.getResources().getDisplayMetrics().density;
		// No rounding, so the result can be fractional.
		return pixels / density;
	}
}
