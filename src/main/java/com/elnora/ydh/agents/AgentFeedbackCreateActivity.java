/*
 * Screen for writing new feedback; this class adds only a launcher and the title text, and the
 * rest comes from BaseActivityWithRelativeFragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 向商家反馈、咨询：新建问题
 */
public class AgentFeedbackCreateActivity extends BaseActivityWithRelativeFragment {

	public static void toHere(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, AgentFeedbackCreateActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "反馈建议";
	}
}
