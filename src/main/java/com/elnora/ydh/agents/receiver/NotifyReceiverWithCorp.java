/*
 * Adds notifications for system notices and three kinds of feedback reply on top of
 * NotifyReceiverWithCountCache. Each handler runs the parent handler first, reads ids from the
 * custom content and builds an intent whose extras identify the record to open when the
 * notification is tapped. Each body sits in a try/catch, so a missing or non-numeric id prints a
 * stack trace and posts no notification, although the parent handler has already run.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.PushVo;

public class NotifyReceiverWithCorp extends NotifyReceiverWithCountCache {

	@Override
	protected void onReceiveSystemNotice(Context context, PushVo message) {
		try {
			// The parent handler runs before any parsing, so its effects still happen when the id
			// below fails to parse.
			super.onReceiveSystemNotice(context, message);
			String businessId = message.getCustomContentNotNull().getObjectId();
			Integer notifyType = message.getCustomContentNotNull()
					.getNotifyType();
			String title = message.getCustomContentNotNull().getTitle();

			Intent intent = new Intent();
			intent.setAction("CLICK_SYSTEM_NOTICE_NOTIFICATION");
			// Long.parseLong throws NumberFormatException on null or non-numeric text, e.g. "12a",
			// which skips straight to the catch and posts nothing.
			intent.putExtra("SystemNoticeId", Long.parseLong(businessId));
			intent.putExtra("SYSTEM_NOTIFY_TYPE", notifyType);
			notifyBroadcast(context, message, "易订货-" + title,
					"CLICK_SYSTEM_NOTICE_NOTIFICATION",
					intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onReceiveFeedbackReply(Context context, PushVo message) {
		try {
			super.onReceiveFeedbackReply(context, message);
			String businessId = message.getCustomContentNotNull()
					.getBusinessIdNotNull();
			long messageId = message.getCustomContentNotNull()
					.getMessageIdNotNull();
			debug("onReceiveFeedbackReply.id=" + businessId);
			String title = message.getCustomContentNotNull().getTitle();

			Intent intent = new Intent();
			// The action is set on the intent itself because the five-argument notifyBroadcast
			// keeps the intent's action and ignores its action argument.
			intent.setAction("CLICK_FEEDBACK_REPLY_NOTIFICATION");
			intent.putExtra("feedbackDetailId", Long.parseLong(businessId));
			// The key is messageReadFlag, but the value stored under it is the message id from
			// getMessageIdNotNull.
			intent.putExtra("messageReadFlag", messageId);
			notifyBroadcast(context, message, "易订货-" + title,
					"CLICK_FEEDBACK_REPLY_NOTIFICATION",
					intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 反馈回复(管理后台)
	@Override
	protected void onReceiveCrop2AgentFeedbackReply(Context context,
			PushVo message) {
		try {
			super.onReceiveCrop2AgentFeedbackReply(context, message);
			String businessId = message.getCustomContentNotNull()
					.getBusinessIdNotNull();
			long messageId = message.getCustomContentNotNull()
					.getMessageIdNotNull();
			debug("onReceiveCorp2AgentFeedbackReply.id=" + businessId);
			String title = message.getCustomContentNotNull().getTitle();

			Intent intent = new Intent();
			intent.setAction("CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION");
			intent.putExtra("feedbackDetailId", Long.parseLong(businessId));
			intent.putExtra("messageReadFlag", messageId);
			// This handler and the retailer handler use their own title prefixes instead of the
			// prefix used by the other notifications.
			notifyBroadcast(context, message, "管理后台-" + title,
					"CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION",
					intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 代理商反馈
	@Override
	protected void onReceiveRetailerFeedbackReply(Context context,
			PushVo message) {
		try {
			super.onReceiveRetailerFeedbackReply(context, message);
			String businessId = message.getCustom_content()
					.getBusinessIdNotNull();
			long messageId = message.getCustomContentNotNull()
					.getMessageIdNotNull();
			debug("onReceiveRetailerFeedbackReply.id=" + businessId);
			String title = message.getCustomContentNotNull().getTitle();

			Intent intent = new Intent();
			intent.setAction("CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION");
			// This handler uses the key retailerFeedbackDetailId rather than feedbackDetailId, so
			// whatever handles this action must read that key.
			intent.putExtra("retailerFeedbackDetailId",
					Long.parseLong(businessId));
			intent.putExtra("messageReadFlag", messageId);
			notifyBroadcast(
					context,
					message,
					"代理商-" + title,
					"CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION",
					intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
