/*
 * Dispatches each push broadcast by the integer command stored under PushConsts.CMD_ACTION in the
 * intent extras. Only two commands lead to callbacks; every other command is dropped silently.
 * Subclasses supply the callbacks and may log through debug.
 */
package com.elnora.ydh.agents.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushConsts;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.helper.AppHelper;

import java.nio.charset.Charset;
import java.util.List;

/**
 * 个推推送接收器的基类：把个推 SDK 发来的广播转成推送回调。
 * <p>透传消息 -> onMessage；取得 clientid -> onBind(errorCode 为 0，clientid 同时作为 userId 和 channelId)。
 * <p>回调沿用云推送接收器的形式；个推不发的回调(通知点击、标签、解绑)不会被调用。
 */
public abstract class BaseMessageReceiverForGetui extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Broadcasts without extras carry no command, so they are dropped before CMD_ACTION is
		// read.
		if (bundle == null) {
			return;
		}
		// Bundle.getInt yields 0 for a missing key; any value that matches neither case falls
		// through without a callback.
		switch (bundle.getInt(PushConsts.CMD_ACTION)) {
		case PushConsts.GET_MSG_DATA:
			// The payload bytes are decoded as UTF-8. A missing payload means no onMessage call,
			// and customContentString is always passed as null.
			byte[] payload = bundle.getByteArray("payload");
			if (payload != null) {
				onMessage(context, new String(payload, Charset.forName("UTF-8")), null);
			}
			break;
		case PushConsts.GET_CLIENTID:
			String clientId = bundle.getString("clientid");
			// appid is read from the PUSH_APPID meta-data through AndroidUtils.getMetaValue, and
			// requestId is null. A missing clientid reaches onBind as null in both id arguments.
			onBind(context, 0, AndroidUtils.getMetaValue(context, "PUSH_APPID"), clientId, clientId, null);
			break;
		}
	}

	/**
	 * Routes subclass log output through AppHelper.debug.
	 */
	protected void debug(String msg) {
		AppHelper.debug(msg);
	}

	public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

	public abstract void onMessage(Context context, String message, String customContentString);

	public abstract void onNotificationClicked(Context context, String title, String description, String customContentString);

	public abstract void onSetTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onDelTags(Context context, int errorCode, List<String> sucessTags, List<String> failTags, String requestId);

	public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

	public abstract void onUnbind(Context context, int errorCode, String requestId);
}
