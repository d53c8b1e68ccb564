/*
 * Turns app-internal broadcasts, keyed by action string, into logging hooks, re-broadcasts and
 * screen navigation. onReceive dispatches each action to one branch. Raw push actions hand their
 * PushVo to protected onReceive* hooks, which only log here. "CLICK_*" actions build a new ordered
 * broadcast with a matching "SHOW_*" action, limited to this app's package, and this class has a
 * branch for each such action. The "SHOW_*" branches mark the message read in the background and
 * open an agent (Cordova) or corp screen, chosen by AppHelper.isAgent/isCorp. Any exception in a
 * branch is caught and logged, so the broadcast ends quietly.
 */
package com.elnora.ydh.agents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.AgentFeedBackActivity;
import com.elnora.ydh.agents.FeedbackActivity;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.NoticeDetailActivity;
import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.task.SendMessageMarkReadTask;
import com.elnora.ydh.corp.CorpMainActivity;
import com.elnora.ydh.corp.RetailerFeedBackManagerActivity;
import com.elnora.ydh.hybrid.vo.CordovaPushVo;

/**
 * Base for push receivers: subclasses override the onReceive* hooks to react to raw pushes and
 * inherit all the click-to-screen routing in onReceive.
 */
public class BaseReceiver extends BroadcastReceiver {

	// 接受到的消息 广播
	public static final String MESSAGE = "message";// 通用的message数据

	/**
	 * Protected logging wrappers over AppHelper, shared by this class and its subclasses.
	 */
	protected void error(String error) {
		AppHelper.error(error);
	}

	protected void error(Throwable e) {
		AppHelper.error(e);
	}

	protected void debug(String msg) {
		AppHelper.debug(msg);
	}

	protected void debugBoolean(String msg, boolean bool) {
		AppHelper.debugBoolean(msg, bool);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			// A null action makes the first equals call throw; the catch at the end logs it and no
			// branch runs.
			String action = intent.getAction();
			if (action.equals("ORDER_MESSAGE_LIST")) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveOrderMessage(context, pushVo);

			} else if (action.equals("ORDER_MESSAGE_DETAIL")) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveOrderDetailMessage(context, pushVo);

			} else if (action.equals("BACK_ORDER_MESSAGE_DETAIL")) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveBackOrderDetailMessage(context, pushVo);

			} else if (action.equals("NOTICE")) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveNotice(context, pushVo);

			} else if ("SYSTEM_NOTICE".equals(action)) {
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveSystemNotice(context, pushVo);
			} else if ("FEEDBACK_REPLY".equals(action)) {
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveFeedbackReply(context, pushVo);
			} else if ("RETAILER_FEEDBACK_REPLY".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveRetailerFeedbackReply(context, pushVo);

			} else if ("CROP_FEEDBACK_REPLY".equals(action)) {
				debug("收到管理后台给订货前端的回复");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				onReceiveCrop2AgentFeedbackReply(context, pushVo);
			} else if ("CLICK_SYSTEM_NOTICE_NOTIFICATION".equals(action)) {

				debug("收到点击系统通知通知栏消息");
				// A fresh intent is built rather than reusing the incoming one, so only
				// SystemNoticeId and SYSTEM_NOTIFY_TYPE carry over to the
				// SHOW_APP_SYSTEM_NOTICE_DETAIL step.
				Intent i = new Intent();
				i.setAction("SHOW_APP_SYSTEM_NOTICE_DETAIL");
				Long systemNoticeId = (Long) AndroidUtils.getExtrasFromIntent(intent, "SystemNoticeId");
				Integer systemNotifyType = (Integer) AndroidUtils.getExtrasFromIntent(intent,
						"SYSTEM_NOTIFY_TYPE");
				i.putExtra("SystemNoticeId", systemNoticeId);
				i.putExtra("SYSTEM_NOTIFY_TYPE", systemNotifyType);
				sendOrderedBroadcast(context, null, i);

			} else if ("CLICK_ORDER_MESSAGE_NOTIFICATION".equals(action)) {

				// Order-list taps do not forward a PushVo; the handler only asks for the main
				// screen with a tab extra.
				onReceiveClickOrderMessageNotification(context, intent);

			} else if ("CLICK_ORDER_DETAIL_MESSAGE_NOTIFICATION".equals(action)) {

				debug("收到点击通知栏订单详情的消息");
				onReceiveClickOrderDetailMessageNotification(context, intent);

			} else if ("CLICK_BACK_ORDER_DETAIL_MESSAGE_NOTIFICATION".equals(action)) {

				onReceiveClickBackOrderDetailMessageNotification(context, intent);

			} else if ("CLICK_NOTICE_NOTIFICATION".equals(action)) {
				debug("收到点击通知通知栏消息");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				Intent i = new Intent();
				i.setAction("SHOW_APP_NOTICE");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);

			} else if ("CLICK_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {
				debug("收到点击反馈回复通知栏消息");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				Intent i = new Intent();
				i.setAction("SHOW_APP_FEEDBACK_DETAIL");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);

			} else if ("CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {

				debug("收到点击代理商反馈回复通知栏消息");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				Intent i = new Intent();
				i.setAction("SHOW_APP_RETAILER_FEEDBACK_DETAIL");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);

			} else if ("CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION".equals(action)) {

				debug("收到点击管理后台回复通知栏消息");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				Intent i = new Intent();
				i.setAction("SHOW_AGENT_FEEDBACK_DETAIL");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);

			} else if ("SHOW_APP_SYSTEM_NOTICE_DETAIL".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				// lockApp runs before navigation in this branch and in SHOW_APP_MAIN,
				// SHOW_APP_FEEDBACK_DETAIL, onOrderMessageListShow,
				// SHOW_APP_RETAILER_FEEDBACK_DETAIL and SHOW_AGENT_FEEDBACK_DETAIL; the order,
				// payment, fund-account and notice SHOW branches do not call it.
				userManager.lockApp();

				Long systemNoticeId = (Long) AndroidUtils.getExtrasFromIntent(intent, "SystemNoticeId");

				Integer systemNotifyType = (Integer) AndroidUtils.getExtrasFromIntent(intent,
						"SYSTEM_NOTIFY_TYPE");
				// Agents get the Cordova main screen with jtype 13 and the notice id as text; a
				// null id becomes the string "null" through String.valueOf. If the user is neither
				// agent nor corp, nothing opens.
				if (AppHelper.isAgent(context)) {
					CordovaPushVo cordovaPushVo = new CordovaPushVo();
					cordovaPushVo.setJid(String.valueOf(systemNoticeId));
					cordovaPushVo.setJtype(13);
					Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
				} else if (AppHelper.isCorp(context)) {
					// The Integer is unboxed here, so a missing SYSTEM_NOTIFY_TYPE throws and is
					// logged by the outer catch. Type 1 passes false to the detail screen; any
					// other value, for example 2, passes true.
					if (systemNotifyType == 1) {
						SystemNoticeDetailActivity.toHereFromNotice(context, systemNoticeId, false);
					} else {
						SystemNoticeDetailActivity.toHereFromNotice(context, systemNoticeId, true);
					}
				}

			} else if ("SHOW_APP_MAIN".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				userManager.lockApp();
				AppHelper.toShowAppMain(context);

			} else if ("SHOW_APP_FEEDBACK_DETAIL".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				userManager.lockApp();

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				// The read mark is sent on AppHelper's executor before navigation and regardless
				// of the user's role.
				long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
				AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
				if (AppHelper.isAgent(context)) {
					CordovaPushVo cordovaPushVo = new CordovaPushVo();
					// Only jtype is set here, with no jid, unlike the retailer and agent feedback
					// branches, which also pass the business id.
					cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
					Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
				} else if (AppHelper.isCorp(context)) {
					FeedbackActivity.toHereFromContext(context);
				}
			} else if ("onOrderMessageListShow".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				userManager.lockApp();

				showOrderMessageList(context, intent);
			} else if ("SHOW_APP_RETAILER_FEEDBACK_DETAIL".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				userManager.lockApp();

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				// Uses getBusinessId, while the agent-feedback and notice branches use
				// getBusinessIdNotNull.
				String businessId = pushVo.getCustomContentNotNull().getBusinessId();
				long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
				AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
				if (AppHelper.isAgent(context)) {
					CordovaPushVo cordovaPushVo = new CordovaPushVo();
					cordovaPushVo.setJid(businessId);
					cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
					Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
				} else if (AppHelper.isCorp(context)) {
					RetailerFeedBackManagerActivity.toHereFromContext(context);
				}
			} else if ("SHOW_AGENT_FEEDBACK_DETAIL".equals(action)) {

				UserManager userManager = UserManager.getInstance(context);
				userManager.lockApp();

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				String businessId = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
				long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
				AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
				if (AppHelper.isAgent(context)) {
					CordovaPushVo cordovaPushVo = new CordovaPushVo();
					cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
					cordovaPushVo.setJid(businessId);
					Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
				} else if (AppHelper.isCorp(context)) {
					AgentFeedBackActivity.toHereFromContext(context);
				}
			} else if ("PAYMENT_MESSAGE".equals(action)) {

				debug("接受到付款的消息");
				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				// Payment pushes go to an overridable hook, like the other raw push actions above.
				onReceivePaymentMessage(context, pushVo);
			} else if ("CLICK_ORDER_PAYMENT_MESSAGE".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);

				Intent i = new Intent();
				// A payment tap is routed through SHOW_ORDER_PAYMENT_MESSAGE, which calls
				// toShowOrderDetailActivity. That is a different AppHelper method from
				// toshowOrderDetailActivity, used by SHOW_APP_ORDER_DETAIL.
				i.setAction("SHOW_ORDER_PAYMENT_MESSAGE");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);
			} else if ("CLICK_ORDER_FUND_ACCOUNT".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);

				Intent i = new Intent();
				i.setAction("SHOW_ORDER_FUND_ACCOUNT");
				i.putExtra(MESSAGE, pushVo);
				sendOrderedBroadcast(context, null, i);
			} else if ("SHOW_APP_ORDER_DETAIL".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				AppHelper.toshowOrderDetailActivity(context, pushVo);
			} else if ("SHOW_APP_BACK_ORDER_DETAIL".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				AppHelper.toshowSalesRetunOrderDetailActivity(context, pushVo);
			} else if ("SHOW_ORDER_FUND_ACCOUNT".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				AppHelper.toshowFundAccountActivity(context, pushVo);
			} else if ("SHOW_ORDER_PAYMENT_MESSAGE".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				AppHelper.toShowOrderDetailActivity(context, pushVo);
			} else if ("SHOW_APP_NOTICE".equals(action)) {

				PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
				// The notice id is the push's business id; the read mark is sent before the role
				// check, as in the feedback branches.
				String noticeId = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
				long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
				AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, messageId));
				if (AppHelper.isAgent(context)) {
					// When there is no notice id, both roles fall back to a SHOW_APP_MAIN
					// broadcast, which locks the app and opens the main screen.
					if (noticeId != null) {
						CordovaPushVo cordovaPushVo = new CordovaPushVo();
						cordovaPushVo.setJid(String.valueOf(noticeId));
						cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
						Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
					} else {
						sendOrderedBroadcast(context, "SHOW_APP_MAIN");
					}
				} else if (AppHelper.isCorp(context)) {

					if (noticeId != null) {
						// The corp screen needs a numeric id: "42" becomes 42L, while a
						// non-numeric id throws NumberFormatException, which the outer catch logs,
						// so no screen opens.
						NoticeDetailActivity.toHereFromContext(context, Long.parseLong(noticeId));
					} else {
						sendOrderedBroadcast(context, "SHOW_APP_MAIN");
					}
				}
			}
		} catch (Exception e) {
			// Exceptions are logged and not rethrown, so a bad extra or failed cast never
			// propagates out of the receiver.
			error(e);
		}
	}

	/**
	 * Default hook only logs; subclasses override to handle a payment push.
	 */
	protected void onReceivePaymentMessage(Context context, PushVo pushVo) {
		debug("收到订单付款");
	}

	/**
	 * 显示订单通知列表 会获取用户信息判断跳转什么样组件
	 */
	protected void showOrderMessageList(Context context, Intent intent) {
		// Chooses the screen from the cached UserVo's account flags rather than
		// AppHelper.isAgent/isCorp. If the cache yields null, the exception surfaces in
		// onReceive's catch.
		UserManager userManager = UserManager.getInstance(context);
		UserVo userVo = userManager.getUserVoFromCache();

		PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
		long messageId = pushVo.getCustomContentNotNull().getMessageIdNotNull();
		AppHelper.executeOnExecutor(new SendMessageMarkReadTask(context, messageId));

		if (userVo.isAccountAgent()) {
			CordovaPushVo cordovaPushVo = new CordovaPushVo();
			cordovaPushVo.setJtype(pushVo.getCustomContentNotNull().getType());
			Jumper.startCordovaAgentMainActivity(context, cordovaPushVo);
		} else if (userVo.isAccountCorp()) {
			// Corp users open the main activity at tab index 1.
			CorpMainActivity.startFromContext(context, 1);
		}
	}

	protected void onReceiveClickOrderMessageNotification(Context context, Intent intent) {
		debug("收到点击订单消息通知栏消息");
		Intent i = new Intent();
		// The tab value rides on the SHOW_APP_MAIN intent, which onReceive handles on a later
		// delivery.
		i.putExtra("tab", 2);
		i.setAction("SHOW_APP_MAIN");
		sendOrderedBroadcast(context, null, i);
	}

	/**
	 * Forwards the tapped return-order PushVo unchanged as SHOW_APP_BACK_ORDER_DETAIL for the next
	 * hop.
	 */
	private void onReceiveClickBackOrderDetailMessageNotification(Context context, Intent intent) {

		PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
		Intent i = new Intent();
		i.setAction("SHOW_APP_BACK_ORDER_DETAIL");
		i.putExtra(MESSAGE, pushVo);
		sendOrderedBroadcast(context, null, i);
	}

	/**
	 * Same forwarding as the return-order case, targeting SHOW_APP_ORDER_DETAIL.
	 */
	private void onReceiveClickOrderDetailMessageNotification(Context context, Intent intent) {

		PushVo pushVo = (PushVo) AndroidUtils.getExtrasFromIntent(intent, MESSAGE);
		Intent i = new Intent();
		i.setAction("SHOW_APP_ORDER_DETAIL");
		i.putExtra(MESSAGE, pushVo);
		sendOrderedBroadcast(context, null, i);
	}

	/**
	 * Shortcut for a broadcast that carries only an action, with no extras.
	 */
	private void sendOrderedBroadcast(Context context, String action) {
		sendOrderedBroadcast(context, action, null);
	}

	/**
	 * When an intent is supplied, its own action is used and the action argument is ignored; only
	 * a null intent causes one to be built from the action.
	 */
	private void sendOrderedBroadcast(Context context, String action, Intent intent) {
		if (intent == null) {
			intent = new Intent();
			intent.setAction(action);
		}
		// setPackage restricts delivery to receivers in this app's own package. The null
		// receiverPermission means receivers need no permission. As an ordered broadcast, it
		// reaches receivers one at a time.
		intent.setPackage(context.getPackageName());
		context.sendOrderedBroadcast(intent, null /*
												 * receiverPermission
												 */);
	}

	/**
	 * Default hooks from here down only log the event; subclasses override them to act on the
	 * PushVo read from the MESSAGE extra.
	 */
	protected void onReceiveFeedbackReply(Context context, PushVo pushVo) {
		debug("收到反馈回复");
	}

	protected void onReceiveRetailerFeedbackReply(Context context, PushVo pushVo) {
		debug("收到代理商反馈回复");
	}

	/**
	 * Hook for the CROP_FEEDBACK_REPLY action, which onReceive also logs before calling it.
	 */
	protected void onReceiveCrop2AgentFeedbackReply(Context context, PushVo pushVo) {
		debug("收到管理后台反馈回复");
	}

	protected void onReceiveSystemNotice(Context context, PushVo pushVo) {
		debug("收到系统通知");
	}

	protected void onReceiveNotice(Context context, PushVo pushVo) {
		debug("收到通知");
	}

	/**
	 * Hook for ORDER_MESSAGE_LIST pushes; the later tap on their notification is handled
	 * separately by onReceiveClickOrderMessageNotification.
	 */
	protected void onReceiveOrderMessage(Context context, PushVo pushVo) {
		debug("收到订单消息");
	}

	protected void onReceiveBackOrderDetailMessage(Context context, PushVo pushVo) {
		debug("收到退单详情消息");
	}

	protected void onReceiveOrderDetailMessage(Context context, PushVo pushVo) {
		debug("收到订单详情消息");
	}

}
