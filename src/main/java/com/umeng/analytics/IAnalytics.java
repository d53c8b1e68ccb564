/*
 * Contract for event tracking plus remote configuration lookups that take caller-supplied
 * defaults.
 */
package com.umeng.analytics;

/**
 * 统计与在线参数
 */
public interface IAnalytics {

	void onEvent(String eventId);

	/**
	 * 在线参数，没有值时返回def
	 */
	String getConfigParams(String key, String def);

	/**
	 * 在线参数（"true"/"false"），没有值时返回def
	 */
	boolean getConfigParamsBoolean(String key, boolean def);
}
