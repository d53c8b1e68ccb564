/*
 * Adds nothing to its parent: both constructors pass straight through, so it behaves exactly like
 * PullToRefreshEndlessListView under another class name.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 同PullToRefreshEndlessListView
 */
public class PullToRefreshEndlessListView2 extends PullToRefreshEndlessListView {

	public PullToRefreshEndlessListView2(Context context) {
		super(context);
	}

	public PullToRefreshEndlessListView2(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
