/*
 * Replaces the base receiver's message routing. For a logged-in user, the parsed PushVo is tested
 * against its predicates in a fixed order, and the first match picks a single broadcast action.
 * Messages that match none are dropped. A payment message that is agent-to-funds with message type
 * 0 also starts a background system-config sync before its broadcast is sent.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.AppManager;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushVo;

public class MyPushMessageReceiverWithCorp extends MyPushMessageReceiverWithCore {

	@Override
	protected void onMessageSafe(Context context, String message) {
		debug("收到推送");
		if (isLogined(context)) {
			debug("已经登录");
			PushVo push = buildPushObject(message);
			//订单列表的消息
			if(push.isToBackOrderList() || push.isToOrderList()){
				debug("是订单列表消息");
				sendOrderedBroadcastOrderMessage(context, push);
			}
			//订单详情的消息
			else if(push.isToOrderDetail()){
				debug("是订单详情消息");
				sendOrderedBroadcastOrderDetailMessage(context, push);
			}
			//退单详情的消息
			else if(push.isToBackOrderDetail()){
				debug("是退单详情消息");
				sendOrderedBroadcastBackOrderDetailMessage(context, push);
			}
			//通知
			else if(push.isToNotice()){
				debug("是通知");
				sendOrderedBroadcastNotice(context, push);
			}
			//系统通知
			else if(push.isSystemNotice()){
				debug("是系统通知");
				sendOrderedBroadcastSystemNotice(context, push);
			}
			//系统反馈回复
			else if(push.isSystemToFeedback()){
				debug("是反馈回复");
				sendOrderedBroadcastFeedbackReply(context, push);
			}
			//代理商反馈
			else if(push.isCorpToFeedbackAnswer()){
				debug("代理商反馈");
				sendOrderedBroadcastRetailerFeedback(context, push);
			}
			//管理后台回复
			else if(push.isToFeedback()){
				debug("是管理后台回复");
				sendOrderedBroadcastCrop2AgentFeedbackReply(context, push);
			}
			//付款提醒
			else if(push.isAgentToFundsDetail() || push.isAgentToFunds() 
					|| push.isCorpToFundsAccount() || push.isCorpTofundsOk()){
				debug("是付款消息");
				sendOrderedBroadcastMessagePaymentMessage(context, push);
			}
		}
	}
	
	/**
	 * Background task that calls AppManager.syncSystemConfig on the executor; its onSuccess does
	 * nothing, so nothing is shown when the sync completes.
	 */
	private class SystemConfigTask extends BaseAsyncTaskShowException{
		
		
		public SystemConfigTask(Context context) {
			super(context);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			AppManager.getInstance(context).syncSystemConfig();
			return true;
		}
		@Override
		protected void onSuccess() {
		}
		
	}
	
	
	private void sendOrderedBroadcastBackOrderDetailMessage(
			Context context, PushVo message) {
		sendOrderedBroadcastMessage(context,
				"BACK_ORDER_MESSAGE_DETAIL", message);
	}

	private void sendOrderedBroadcastOrderDetailMessage(
			Context context, PushVo message) {
		sendOrderedBroadcastMessage(context,
				"ORDER_MESSAGE_DETAIL", message);
	}

	private void sendOrderedBroadcastRetailerFeedback(
			Context context, PushVo message) {
		
		sendOrderedBroadcastMessage(context,
				"RETAILER_FEEDBACK_REPLY", message);
	}

	protected void sendOrderedBroadcastSystemNotice(Context context,
			PushVo message) {
		sendOrderedBroadcastMessage(context,
				"SYSTEM_NOTICE", message);
	}
	// 发送反馈回复消息
	protected void sendOrderedBroadcastFeedbackReply(Context context,
			PushVo message) {
		sendOrderedBroadcastMessage(context,
				"FEEDBACK_REPLY", message);
	}
	// 发送反馈回复消息(后台回复)
	protected void sendOrderedBroadcastCrop2AgentFeedbackReply(Context context,
			PushVo message) {
		sendOrderedBroadcastMessage(context,
				"CROP_FEEDBACK_REPLY", message);
	}
	
	protected void sendOrderedBroadcastMessagePaymentMessage(Context context,
			PushVo message) {
		// Both conditions must hold: the agent-to-funds predicate and message type 0, read through
		// getCustomContentNotNull. The sync runs asynchronously and the broadcast follows
		// immediately, so receivers are not guaranteed to run after the sync.
		if(message.isAgentToFunds()){
			if(message.getCustomContentNotNull().getMessageType() == 0){
				AppHelper.executeOnExecutor(new SystemConfigTask(context));
			}
		}
		sendOrderedBroadcastMessage(context,
				"PAYMENT_MESSAGE", message);
	}
	

	/**
	 * Same login check as the base class; messages are ignored while it returns false.
	 */
	private boolean isLogined(Context context) {
		return UserManager.getInstance(context).isLogined();
	}


	/**
	 * Parses with the shared JsonEngine; a parse failure propagates to onMessage's catch.
	 */
	private PushVo buildPushObject(String message) {
		return JsonEngine.getInstance().fromJson(message, PushVo.class);
	}

}
