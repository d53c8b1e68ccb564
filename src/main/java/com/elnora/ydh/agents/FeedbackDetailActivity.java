/*
 * Shows one feedback question and its conversation. The caller passes the question id as an extra,
 * and the page reads it back through getFeedbackDetailId.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

/**
 * 意见反馈：问题详情（对话）
 */
public class FeedbackDetailActivity extends BaseActivityWithRelativeFragment {

	public static final String FEEDBACK_DETAIL_ID = "feedbackDetailId";

	public static void toHere(Activity activity, Long feedbackDetailId) {
		Intent intent = new Intent();
		intent.putExtra(FEEDBACK_DETAIL_ID, feedbackDetailId);
		intent.setClass(activity, FeedbackDetailActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * 碎片按名称反射调用
	 */
	public Long getFeedbackDetailId() {
		// Returns null when the extra is absent. The cast relies on a Long having been stored, as
		// toHere does.
		return (Long) getExtras(FEEDBACK_DETAIL_ID);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "问题详情";
	}
}
