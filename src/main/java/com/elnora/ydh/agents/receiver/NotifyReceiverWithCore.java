/*
 * Turns received push messages into system notifications. Each override first runs the
 * BaseReceiver handler, then posts a notification titled with a fixed prefix plus the
 * custom-content title. Tapping it fires a broadcast with a type-specific action that carries the
 * PushVo. The notification id and the PendingIntent request code both come from the custom content
 * id, so a later message with the same id replaces the earlier one. Sound follows the preference
 * stored in AppSpDao.
 */
package com.elnora.ydh.agents.receiver;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.NotificationUtils;
import com.elnora.ydh.agents.MainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.o.vo.PushVo;

public class NotifyReceiverWithCore extends BaseReceiver {

	@Override
	protected void onReceiveNotice(Context context, PushVo message) {
		super.onReceiveNotice(context, message);
		String title = message.getCustomContentNotNull().getTitle();
		notifyBroadcast(context, message, "易订货-" + title,
				"CLICK_NOTICE_NOTIFICATION");
	}

	@Override
	protected void onReceiveOrderMessage(Context context, PushVo message) {
		super.onReceiveOrderMessage(context, message);
		String title = message.getCustomContentNotNull().getTitle();
		notifyBroadcast(context, message, "易订货-" + title,
				"CLICK_ORDER_MESSAGE_NOTIFICATION");
	}

	@Override
	protected void onReceiveBackOrderDetailMessage(Context context,
			PushVo message) {
		super.onReceiveBackOrderDetailMessage(context, message);
		String title = message.getCustomContentNotNull().getTitle();
		notifyBroadcast(
				context,
				message,
				"易订货-" + title,
				"CLICK_BACK_ORDER_DETAIL_MESSAGE_NOTIFICATION");
	}

	@Override
	protected void onReceiveOrderDetailMessage(Context context, PushVo message) {
		super.onReceiveOrderDetailMessage(context, message);
		String title = message.getCustomContentNotNull().getTitle();
		notifyBroadcast(
				context,
				message,
				"易订货-" + title,
				"CLICK_ORDER_DETAIL_MESSAGE_NOTIFICATION");
	}

	@Override
	protected void onReceivePaymentMessage(Context context,
			PushVo message) {
		super.onReceivePaymentMessage(context, message);
		// The payment type picks the tap action: 1 gives CLICK_ORDER_PAYMENT_MESSAGE, 0 or 2 gives
		// CLICK_ORDER_FUND_ACCOUNT, and any other value posts no notification.
		Integer paymentType = message.getCustomContentNotNull().getExtra().getPaymentType();
		debug("收到的消息里类型"+paymentType);
		String title = message.getCustomContentNotNull().getTitle();
		if(paymentType == 1){
			notifyBroadcast(context,
					message,
					"易订货-" + title,
					"CLICK_ORDER_PAYMENT_MESSAGE");
		}
		
		else if(paymentType ==2 ||paymentType == 0){
			notifyBroadcast(context, message, "易订货-" + title,
					"CLICK_ORDER_FUND_ACCOUNT");
		}
	}

	private void notify(Context context, PushVo message, String title) {
		try {
			String description = message.getDescription();
			long id = message.getCustom_content().getId();
			NotificationUtils.notify(context, R.drawable.ic_launcher, title,
					description, getJumpToActivity(context), (int) id, true,
					true, isNotifySound(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Protected so subclasses can change whether notifications play a sound; by default it reads
	 * the stored user preference.
	 */
	protected boolean isNotifySound(Context context) {
		return AppSpDao.getInstance(context).isNotifysound();
	}

	private Class getJumpToActivity(Context context) {
		return MainActivity.class;
	}

	/**
	 * Builds a bare intent carrying only the action, then delegates to the five-argument overload.
	 */
	protected void notifyBroadcast(Context context, PushVo message,
			String title, String action) {
		Intent intent = new Intent();
		intent.setAction(action);
		notifyBroadcast(context, message, title, action, intent);
	}
	/**
	 * The caller's intent keeps its own action and extras; this overload does not read the action
	 * argument, so the intent must already carry it. Only the package restriction and the
	 * "message" extra are added here.
	 */
	protected void notifyBroadcast(Context context, PushVo message,
			String title, String action,Intent intent) {
		String description = message.getDescription();
		// The long id is narrowed to int for the request code and notification id. Values outside
		// int range wrap, e.g. 4294967297 becomes 1, so such ids can share a notification slot.
		long id = message.getCustom_content().getId();
		intent.setPackage(context.getPackageName());
		intent.putExtra("message", message);
		// The notification id is the request code, so each notification keeps its own
		// PendingIntent. FLAG_UPDATE_CURRENT refreshes the extras only when the same id is posted
		// again.
		PendingIntent pending = PendingIntent.getBroadcast(context, (int) id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		NotificationUtils.notify(context, R.drawable.ic_launcher, title,
				description, description, pending,
				(int) id, true, true, isNotifySound(context));
	}

}
