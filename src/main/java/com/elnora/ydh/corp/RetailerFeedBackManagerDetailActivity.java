/*
 * Shows the conversation for one retailer feedback question, identified by a Long id passed in the
 * intent. While the screen is started it listens for remote pushes. A reply push for the same id
 * runs LoadDataTask to fetch the question detail. On success the detail is broadcast locally and
 * handed to the first fragment, and the push is consumed.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.fragment.RetailerFeedBackManagerDetailFragment;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionDetailVo;

public class RetailerFeedBackManagerDetailActivity extends BaseActivityWithRelativeFragmentForCorp {

	public static final String RETAILER_FEEDBACK_DETAIL_ID = "retailerFeedbackDetailId";

	@Override
	protected CharSequence getTitleDesc() {
		return "问题列表";
	}

	public static void toHere(Activity activity, Long faqQuestionId) {
		Intent intent = new Intent();
		intent.putExtra(RETAILER_FEEDBACK_DETAIL_ID, faqQuestionId);
		intent.setClass(activity, RetailerFeedBackManagerDetailActivity.class);
		activity.startActivity(intent);
	}

	/**
	 * Read through getExtras on each call; no initExtras override caches this key.
	 */
	public Long getRetailerFeedbackDetailId() {
		return (Long) this.getExtras(RETAILER_FEEDBACK_DETAIL_ID);
	}

	/**
	 * Left empty without calling super, so any result returned to this activity is dropped here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public static void toHereFromContext(Context activity, Long faqQuestionId) {
		Intent intent = new Intent();
		intent.putExtra(RETAILER_FEEDBACK_DETAIL_ID, faqQuestionId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(activity, RetailerFeedBackManagerDetailActivity.class);
		activity.startActivity(intent);
	}

	@Override
	protected void onReceiveRetailerFeedbackReply(BroadcastReceiver broadcastReceiver, Context context, PushVo message) {
		super.onReceiveRetailerFeedbackReply(broadcastReceiver, context, message);

		try {
			// Example: a push id of 57 and a screen id of 57 compare equal once the long is boxed
			// for equals, so the data reloads and the broadcast stops, while 58 only logs. A null
			// screen id throws inside equals; the catch logs it and the broadcast is not aborted.
			long retailerFeedbackDetailId = message.getCustomContentNotNull().getRetailerFeedbackDetailId();
			Long retailerFeedbackDetailIdThis = getRetailerFeedbackDetailId();
			debug("retailerFeedbackDetailId=" + retailerFeedbackDetailIdThis);
			if (retailerFeedbackDetailIdThis.equals(retailerFeedbackDetailId)) {
				executeTask(new LoadDataTask(retailerFeedbackDetailIdThis));
				broadcastReceiver.abortBroadcast();
			} else {
				debug("retailerFeedbackDetailId不相等");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * doInBackground fills faqQuestionDetail, which onSuccess then reads, so onSuccess depends on
	 * that field having been set.
	 */
	private class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask {
		private Long feedbackDetailId;
		private RetailerFaqQuestionDetailVo faqQuestionDetail;

		public LoadDataTask(Long feedbackDetailId) {
			this.feedbackDetailId = feedbackDetailId;
		}

		@Override
		protected boolean doInBackground() throws Exception {
			faqQuestionDetail = getAppManager().getRetailerFaqQuestionDetail(feedbackDetailId);
			return true;
		}

		@Override
		protected void onSuccess() {
			try {
				// The local broadcast goes out before the fragment update; a null detail or a
				// first fragment of another type throws, and the exception is caught and logged.
				sendLocalBroadcastRetailerFaqQuestionUpdated(faqQuestionDetail.getData());
				((RetailerFeedBackManagerDetailFragment) getFirstFragment()).toUpdateModelAndView(faqQuestionDetail);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Registered after super.onStart and removed before super.onStop, so pushes are handled
		// only between the two.
		registerRemoteReceiver();
	}

	@Override
	protected void onStop() {

		unregisterRemoteReceiver();
		super.onStop();
	}

}
