/*
 * Adds an analytics object that is created on first use. The event helpers pass a runnable and an
 * optional event name to AppHelper.onEvent. findViewById searches the fragment's root view.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;

import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 带有统计分析的碎片：提交事件，并提供在界面中查找View
 */
public class BaseFragmentWithStatisticalAnalysis extends BaseFragmentWithTask {

	private ElnoraAnalytics elnoraAnalytics;

	/**
	 * 第一次使用时创建，与当时的Activity绑定
	 */
	protected ElnoraAnalytics getElnoraAnalytics() {
		// Created once with the activity of that moment; later calls reuse it.
		if (elnoraAnalytics == null) {
			elnoraAnalytics = new ElnoraAnalytics(getActivity());
		}
		return elnoraAnalytics;
	}

	/**
	 * 提交统计事件，然后在UI线程执行runnable
	 */
	protected void onEvent(Runnable runnable, String event) {
		AppHelper.onEvent(this, getElnoraAnalytics(), runnable, event);
	}

	/**
	 * 在UI线程执行runnable，不提交事件
	 */
	protected void onEvent(Runnable runnable) {
		// Same call with a null event name.
		onEvent(runnable, null);
	}

	/**
	 * 在碎片的根View中查找，没有时返回null
	 */
	public View findViewById(int id) {
		// getView() is null before the view is created and after it is destroyed, so calling this
		// then throws.
		return getView().findViewById(id);
	}
}
