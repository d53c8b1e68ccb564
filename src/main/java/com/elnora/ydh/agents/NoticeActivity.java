/*
 * Shows a list of notices, optionally scoped by an AllMessageListSo passed as an extra. initExtras
 * caches that extra, and getTitleDesc uses its name as the title, falling back to the activity's
 * own title when none was passed, as with start(Activity).
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.o.so.AllMessageListSo;

/**
 * 通知列表
 * 公告列表：显示 NoticeFragment
 * 
 */
public class NoticeActivity extends BaseActivityWithRelativeFragment {

	public static final String ALL_MESSAGE_LIST_SO = "allMessageListSo";

	public static void start(Activity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, NoticeActivity.class);
		activity.startActivity(intent);
	}

	public static void start(FragmentActivity activity, AllMessageListSo allMessageListSo) {
		Intent intent = new Intent();
		intent.setClass(activity, NoticeActivity.class);
		intent.putExtra(ALL_MESSAGE_LIST_SO, allMessageListSo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ALL_MESSAGE_LIST_SO);
	}

	public AllMessageListSo getAllMessageListSo() {
		return (AllMessageListSo) getExtras(ALL_MESSAGE_LIST_SO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getAllMessageListSo() != null ? getAllMessageListSo().getName() : getTitle();
	}

}
