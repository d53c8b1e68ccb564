/*
 * Hosts the retailer feedback list for the corporate side, forwarding calls to the fragment that
 * holds the list. Created or updated questions are passed to the first fragment by method name. A
 * retailer-reply push becomes a RetailerFaqQuestionReplyEvent posted for subscribers. When
 * launched with a new-function item that has guide images, the screen shows a guide dialog once
 * its views exist and runs an update task from AppHelper for that item's id.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.BeanUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.event.RetailerFaqQuestionReplyEvent;
import com.elnora.ydh.corp.o.vo.RetailerFaqQuestionVo;

public class RetailerFeedBackManagerActivity extends
		BaseActivityWithRelativeFragmentForCorp {
	
	public final static String NEW_FUNCTION_RETAILER_FEED_SO = "newFunctionRetailerFeedSo";

	@Override
	protected CharSequence getTitleDesc() {
		return "反馈列表";
	}

	public static void toHere(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, RetailerFeedBackManagerActivity.class);
        activity.startActivity(intent);
    }

	/**
	 * Calls the fragment method by name through reflection, so renaming it in the fragment means
	 * changing this string too.
	 */
	public void onFaqQuestionCreated(RetailerFaqQuestionVo faqQuestionVo) {
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionCreated",
				faqQuestionVo);
	}

	/**
	 * Same reflective forwarding to the first fragment, for edits to an existing question.
	 */
	public void onFaqQuestionUpdated(RetailerFaqQuestionVo faqQuestionDetail) {
		
		BeanUtils.invokeMethod(fragments[0], "onFaqQuestionUpdated",
				faqQuestionDetail);		
	}
	
	/**
	 * This screen has no onEvent method (its fragment takes the events), and EventBus refuses to
	 * register a subscriber without one, so it stays off the bus.
	 */
	@Override
	protected boolean isWithEventBus() {
		return false;
	}
	
	/**
	 * NEW_TASK allows launching from a non-Activity Context; CLEAR_TOP reuses an existing instance
	 * and closes the screens above it.
	 */
	public static void toHereFromContext(Context activity) {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setClass(activity, RetailerFeedBackManagerActivity.class);
		activity.startActivity(intent);
    }

	@Override
	protected void onReceiveRetailerFeedbackReply(
			BroadcastReceiver broadcastReceiver, Context context,
			PushVo message) {		
		super.onReceiveRetailerFeedbackReply(broadcastReceiver, context, message);
		RetailerFaqQuestionReplyEvent event = new RetailerFaqQuestionReplyEvent();
		postEvent(event);
		// Aborting after the event is posted stops the ordered broadcast here, so lower-priority
		// receivers never get this reply.
		broadcastReceiver.abortBroadcast();
		
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		this.setExtrasCache(NEW_FUNCTION_RETAILER_FEED_SO);
	}
	
	public NewFunctionItemSo getNewFunctionItemSo(){
		return (NewFunctionItemSo) this.getCache(NEW_FUNCTION_RETAILER_FEED_SO);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// The dialog and task run only when an item was passed and it has at least one guide
		// image; with no item or an empty list, nothing is shown.
		if (getNewFunctionItemSo() != null && !CollectionUtils.isEmpty(getNewFunctionItemSo().getGuideImgs())) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(),
					getNewFunctionItemSo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionItemSo().getId(), 3), new Void[]{});
		}
	}
	
}
