/*
 * Contract for sending one named analytics event by its id.
 */
package com.elnora.ydh.agents.core;

/**
 * 统计分析：提交事件
 */
public interface IAnalytics {
	void onEvent(String eventId);
}
