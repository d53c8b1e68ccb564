/*
 * Implements the analytics contract on a shared base class, reading config values from Umeng
 * through UmengUtils with the inherited context.
 */
package com.umeng.analytics.impl;

import android.content.Context;

import com.umeng.analytics.BaseAnalyticsWithCore;
import com.umeng.analytics.IAnalytics;
import com.umeng.analytics.util.UmengUtils;

/**
 * 友盟统计实现，在线参数取自友盟
 */
public class AnalyticsUmengImpl extends BaseAnalyticsWithCore implements IAnalytics {

	public AnalyticsUmengImpl(Context context) {
		super(context);
	}

	@Override
	public String getConfigParams(String key, String def) {
		return UmengUtils.getConfigParamsValue(context, key, def);
	}

	@Override
	public boolean getConfigParamsBoolean(String key, boolean def) {
		// The default is passed in its string form, so a fallback yields def. Any value other than
		// "true" in any case parses to false; for example, "yes" gives false even when def is
		// true.
		return Boolean.parseBoolean(getConfigParams(key, String.valueOf(def)));
	}
}
