/*
 * Screen for creating a new feedback question. It supplies only the title and leaves the page body
 * to the base class.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 意见反馈：新建问题
 */
public class FeedbackCreateActivity extends BaseActivityWithRelativeFragment {

	/**
	 * A plain start with no extras and no result expected.
	 */
	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, FeedbackCreateActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "新建问题";
	}
}
