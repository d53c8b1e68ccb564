/*
 * Adds one typed payload to an event, set and read through plain accessors.
 */
package com.elnora.ydh.agents.event;

/**
 * 带有数据的事件
 */
public class BaseEventWithData<T> extends BaseEvent {

	private T data;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
