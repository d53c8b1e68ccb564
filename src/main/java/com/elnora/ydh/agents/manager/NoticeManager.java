/*
 * Shared notice manager: the first call stores an instance built on the application Context, and
 * all of its behaviour comes from NoticeManagerWithCacheList.
 */
package com.elnora.ydh.agents.manager;

import android.content.Context;

/**
 * 公告管理类
 */
public class NoticeManager extends NoticeManagerWithCacheList {

	private static NoticeManager _instance;

	protected NoticeManager(Context context) {
		super(context);
	}

	/**
	 * 单例使用应用的Context
	 */
	public static NoticeManager getInstance(Context context) {
		if (_instance == null) {
			_instance = new NoticeManager(context.getApplicationContext());
		}
		return _instance;
	}
}
