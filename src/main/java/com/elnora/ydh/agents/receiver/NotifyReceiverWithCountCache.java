/*
 * Extends the core notify receiver by reloading the unread message count after certain push
 * broadcasts. The parent's handling always runs first. The reload runs as a
 * LoadMessageMechanismCountTask on AppHelper's executor, so onReceive does not wait for the
 * network.
 */
package com.elnora.ydh.agents.receiver;

import android.content.Context;
import android.content.Intent;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.task.LoadMessageMechanismCountTask;

import java.util.Arrays;
import java.util.List;

/**
 * 收到推送消息(没有打开的界面处理)时，除了发通知，还从服务器重新读取未读消息数存入缓存，
 * 之后打开的界面从缓存显示角标
 */
public class NotifyReceiverWithCountCache extends NotifyReceiverWithCore {

	// 推送到达时发出的广播
	private static final List<String> MESSAGE_ACTIONS = Arrays.asList("ORDER_MESSAGE_LIST", "ORDER_MESSAGE_DETAIL",
			"BACK_ORDER_MESSAGE_DETAIL", "NOTICE", "SYSTEM_NOTICE", "FEEDBACK_REPLY", "RETAILER_FEEDBACK_REPLY",
			"CROP_FEEDBACK_REPLY", "PAYMENT_MESSAGE");

	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		// Only the listed actions trigger a reload. A broadcast with a null action is not
		// contained in the list, so it triggers nothing.
		if (MESSAGE_ACTIONS.contains(intent.getAction())) {
			AppHelper.executeOnExecutor(new LoadMessageMechanismCountTask(context));
		}
	}
}
