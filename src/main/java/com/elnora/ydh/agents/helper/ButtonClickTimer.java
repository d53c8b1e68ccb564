/*
 * Throttles repeat clicks on one view; a click on a different view always passes.
 */
package com.elnora.ydh.agents.helper;

import android.view.View;

/**
 * 防止重复点击：同一按钮两次点击间隔不足 {@link #INTERVAL} 毫秒时，后一次无效
 */
public class ButtonClickTimer {

	public static final long INTERVAL = 1000;

	private View lastView;
	private long lastClickTime;

	public boolean isClickValid(View view) {
		long now = System.currentTimeMillis();
		boolean valid = view != lastView || now - lastClickTime >= INTERVAL;
		// Rejected clicks don't restart the window: same-view clicks at 0, 600 and 1100 ms give
		// true, false, true.
		if (valid) {
			lastView = view;
			lastClickTime = now;
		}
		return valid;
	}
}
