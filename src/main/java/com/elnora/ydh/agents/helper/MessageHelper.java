/*
 * Builds user-facing messages from string resources. Doing and success texts come from an action
 * name, and error texts are looked up by a resource name built from the error code.
 */
package com.elnora.ydh.agents.helper;

import android.content.Context;

/**
 * 提示信息
 * <p>操作中/操作成功的提示由动作名称生成；错误码对应的文字放在字符串资源中：
 * 服务器错误码 code 对应 c{code}，本地错误码 code 对应 lc{code}
 */
public class MessageHelper {

	private static MessageHelper _instance;

	private Context context;

	private MessageHelper(Context context) {
		this.context = context;
	}

	public static MessageHelper getInstance(Context context) {
		if (_instance == null) {
			// Keeps the application context, so the shared instance doesn't hold the first
			// caller's Activity; contexts passed by later callers are ignored.
			_instance = new MessageHelper(context.getApplicationContext());
		}
		return _instance;
	}

	/**
	 * 正在操作的提示，actionRes为动作名称的字符串资源
	 */
	public String getDoingMessage(int actionRes) {
		return AppHelper.getMessageDoing(context, context.getString(actionRes));
	}

	/**
	 * 操作成功的提示，actionRes为动作名称的字符串资源
	 */
	public String getSuccessMessage(int actionRes) {
		return AppHelper.getMessageSuccess(context, context.getString(actionRes));
	}

	/**
	 * 服务器错误码对应的提示，没有时返回null
	 */
	public String getServerMessage(int code) {
		return getMessageByName("c" + code);
	}

	/**
	 * 本地错误码对应的提示，没有时返回null
	 */
	public String getLocalMessage(int code) {
		return getMessageByName("lc" + code);
	}

	private String getMessageByName(String name) {
		int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
		// getIdentifier returns 0 when no such string exists, e.g. server code 404 with no c404
		// resource gives null.
		return resId == 0 ? null : context.getString(resId);
	}
}
