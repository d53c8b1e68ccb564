/*
 * Keeps one analytics object per activity, created lazily, and reports each resume and pause to it
 * after the superclass step. Event submission and configuration go through the same object.
 */
package com.elnora.ydh.agents.activity.base;

import com.elnora.ydh.agents.Constants;
import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 带有友盟统计的基类
 * <p>界面显示、隐藏时通知统计，提供事件提交
 */
public class BaseActivityWithUmeng extends BaseActivityWithTask {

	private ElnoraAnalytics elnoraAnalytics;

	/**
	 * 第一次使用时创建
	 */
	public ElnoraAnalytics getElnoraAnalytics() {
		// Created on first use by any caller, including onResume; later calls return the same
		// instance.
		if (elnoraAnalytics == null) {
			elnoraAnalytics = new ElnoraAnalytics(getActivity());
		}
		return elnoraAnalytics;
	}

	/**
	 * 提交统计事件，然后在UI线程执行runnable
	 */
	protected void onEvent(Runnable runnable, String event) {
		AppHelper.onEvent(getActivity(), getElnoraAnalytics(), runnable, event);
	}

	/**
	 * 调试开关开启时友盟也为调试模式
	 */
	protected void setUmengDebugMode() {
		getElnoraAnalytics().setDebugMode(Constants.DEBUG);
	}

	/**
	 * 开启友盟在线参数更新
	 */
	protected void updateOnlineConfig() {
		getElnoraAnalytics().updateOnlineConfig();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getElnoraAnalytics().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		getElnoraAnalytics().onPause();
	}
}
