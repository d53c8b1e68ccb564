/*
 * Fragment layer that calls initInject during onCreate and tracks receivers registered with
 * LocalBroadcastManager. It unregisters all of those receivers in onDestroy. It also adds logging
 * helpers tagged by the concrete class.
 */
package com.elnora.ydh.agents.fragment.base;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.quavanor.mobile.util.LogUtils;

import java.util.ArrayList;

/**
 * 碎片的一层：依赖注入、本地广播接收(碎片销毁时自动注销)和日志
 */
public class BaseFragmentWithCorp extends BaseFragmentWithField {

	/**
	 * Receivers registered through registerReceiverLocal; emptied in onDestroy.
	 */
	private ArrayList<BroadcastReceiver> localReceivers = new ArrayList<BroadcastReceiver>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, before the fragment's view is created.
		initInject();
	}

	/**
	 * 注入依赖、准备界面用到的对象，在界面创建之前
	 */
	public void initInject() {
	}

	public FragmentActivity getFragmentActivity() {
		return getActivity();
	}

	/**
	 * 在UI线程稍后执行，异常被捕获
	 */
	protected void postSafety(Runnable runnable) {
		runOnUiThreadSafetyAsync(runnable);
	}

	/**
	 * 注册本地广播，碎片销毁时注销
	 */
	protected void registerReceiverLocal(BroadcastReceiver receiver, IntentFilter intentFilter) {
		// Uses the activity as the context, so the fragment must be attached when registering.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
		localReceivers.add(receiver);
	}

	@Override
	public void onDestroy() {
		// A receiver registered twice is listed twice and unregistered twice.
		for (BroadcastReceiver receiver : localReceivers) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
		}
		localReceivers.clear();
		super.onDestroy();
	}

	public void info(String message) {
		// The tag comes from the runtime subclass, so each subclass logs under its own tag.
		Log.i(LogUtils.getTag(getClass()), message);
	}

	public void error(String message) {
		Log.e(LogUtils.getTag(getClass()), message);
	}
}
