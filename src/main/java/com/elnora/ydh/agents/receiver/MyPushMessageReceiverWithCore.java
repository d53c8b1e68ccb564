/*
 * Handles push-service callbacks. A successful bind saves the user and channel ids in AppSpDao,
 * then starts a background task that registers them through UserManager, with a test flag taken
 * from the manifest meta-data. Incoming messages are logged. Only while a user is logged in are
 * they parsed from JSON into a PushVo and re-sent as an ordered broadcast kept inside this app's
 * package; the action is chosen from the custom content's message type. The tag, unbind and
 * notification-click callbacks only log. Subclasses override onMessageSafe and the protected send
 * helpers to change routing.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.dao.AppSpDao;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.vo.PushCustomContentVo;
import com.elnora.ydh.agents.o.vo.PushVo;

import java.io.Serializable;
import java.util.List;

public class MyPushMessageReceiverWithCore extends BaseMessageReceiverForGetui {

	/**
	 * Error code that onBind treats as success; any other value only logs a failure and stores
	 * nothing.
	 */
	public static final int SUCCESS = 0;

	private CreateIdentifyTask createIdentifyTask;

	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appid + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		debug(responseString);

		if (errorCode == SUCCESS) {
			// 绑定成功
			getAppSpManager(context).setBaiduUserId(userId);
			getAppSpManager(context).setBaiduChannelId(channelId);
			executeCreateIdentifyTask(context, userId, channelId);
		} else {
			debug("绑定云推送失败");
		}
	}

	private void executeCreateIdentifyTask(Context context, String userId, String channelId) {
		// Any task still held from an earlier bind is handed to AndroidUtils.cancelTask before the
		// field is replaced, so the field always refers to the latest bind's task.
		AndroidUtils.cancelTask(createIdentifyTask);
		createIdentifyTask = new CreateIdentifyTask(context);
		// The ids go into the task's fields before it is executed, because doInBackground reads
		// them from there.
		createIdentifyTask.userId = userId;
		createIdentifyTask.channelId = channelId;
		AppHelper.executeOnExecutor(createIdentifyTask);
	}

	protected AppSpDao getAppSpManager(Context context) {
		return AppSpDao.getInstance(context);
	}

	private class CreateIdentifyTask extends BaseAsyncTaskShowException {
		private String userId;
		private String channelId;

		@Override
		protected void onFailed() {
			MyPushMessageReceiverWithCore.this.debug("绑定云推送失败");
		}

		public CreateIdentifyTask(Context context) {
			super(context);
		}

		@Override
		protected boolean doInBackground() throws Exception {
			MyPushMessageReceiverWithCore.this.debug("绑定推送信息");
			boolean test = MyPushMessageReceiverWithCore.this.isTest(context);
			MyPushMessageReceiverWithCore.this.debug("test=" + test);
			// The timestamp is taken when the background step runs, not when onBind was called.
			UserManager.getInstance(context).createIdentify(userId,
					channelId, System.currentTimeMillis(), test);

			return true;
		}
		@Override
		protected void onSuccess() {
			MyPushMessageReceiverWithCore.this.debug("绑定云推送成功");
		}
	}

	/**
	 * Maps the PUSH_APPID meta-data to a test flag. The production placeholder gives false and the
	 * test placeholder gives true. Any other value, null included, falls back to
	 * Constants.isDevelopmentMode().
	 */
	protected boolean isTest(Context context) {
		String metaValue = AndroidUtils.getMetaValue(context, "PUSH_APPID");
		if ("YOUR_PUSH_APPID_PRODUCTION".equals(metaValue)) {
			return false;
		} else if ("YOUR_PUSH_APPID_TEST".equals(metaValue)) {
			return true;
		} else {
			return Constants.isDevelopmentMode();
		}
	}

	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		debug("onMessage");
		debug("message=" + message);
		debug("customContentString=" + customContentString);

		// Any exception from parsing or dispatching, such as malformed JSON or a missing custom
		// content, is printed and swallowed so it does not leave the callback.
		try {
			onMessageSafe(context, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Messages are dropped when no user is logged in. Type 1 is broadcast as ORDER_MESSAGE_LIST
	 * and type 2 as NOTICE; every other type is ignored.
	 */
	protected void onMessageSafe(Context context, String message) {
		if (UserManager.getInstance(context).isLogined()) {
			PushVo push = JsonEngine.getInstance().fromJson(message, PushVo.class);
			PushCustomContentVo customContent = push.getCustom_content();
			int messageType = customContent.getMessageType();
			switch (messageType) {
			case 1:
				sendOrderedBroadcastOrderMessage(context, push);
				break;
			case 2:
				sendOrderedBroadcastNotice(context, push);
				break;
			}
		}
	}

	/**
	 * An ordered broadcast lets receivers run in priority order. setPackage limits delivery to
	 * this app, and the null permission means receivers need none. The PushVo travels as the
	 * Serializable extra "message".
	 */
	protected void sendOrderedBroadcastMessage(final Context context,
			final String action, final Serializable message) {
		Intent intent = new Intent();
		intent.setAction(action);
		intent.setPackage(context.getPackageName());
		intent.putExtra("message", message);
		context.sendOrderedBroadcast(intent, null);
	}

	protected void sendOrderedBroadcastOrderMessage(Context context,
			PushVo message) {
		sendOrderedBroadcastMessage(context,
				"ORDER_MESSAGE_LIST", message);
	}

	protected void sendOrderedBroadcastNotice(Context context, PushVo message) {
		sendOrderedBroadcastMessage(context, "NOTICE",
				message);
	}

	protected PushVo toPushSo(String message) {
		return JsonEngine.getInstance().fromJson(message, PushVo.class);
	}

	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		debug("onNotificationClicked");
		debug("title=" + title);
		debug("description=" + description);
		debug("customContentString=" + customContentString);
	}

	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		debug("onSetTags");
		debug("errorCode=" + errorCode);
		debug("sucessTags=" + sucessTags);
		debug("failTags=" + failTags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		debug("onDelTags");
		debug("errorCode=" + errorCode);
		debug("sucessTags=" + sucessTags);
		debug("failTags=" + failTags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		debug("onListTags");
		debug("errorCode=" + errorCode);
		debug("tags=" + tags);
		debug("requestId=" + requestId);
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		debug(responseString);

	}



}
