/*
 * Binds the analytics base class to a context and exposes it as the app's IAnalytics; all behavior
 * is inherited.
 */
package com.elnora.ydh.agents.analytics;

import android.content.Context;

import com.elnora.ydh.agents.core.IAnalytics;
import com.umeng.analytics.BaseAnalyticsWithCore;

/**
 * 应用的统计分析，事件提交到友盟
 */
public class ElnoraAnalytics extends BaseAnalyticsWithCore implements IAnalytics {

	public ElnoraAnalytics(Context context) {
		super(context);
	}
}
