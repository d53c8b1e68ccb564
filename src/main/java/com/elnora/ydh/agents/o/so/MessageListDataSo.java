/*
 * Types the response data as a MessageListSo.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * 业务消息列表的回答
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListDataSo extends BaseWithDataSo<MessageListSo> {

	private static final long serialVersionUID = 1L;

	/**
	 * 由服务端已成功返回的消息在客户端组成
	 */
	public MessageListDataSo() {
		// Every instance starts as successful, so one built in code needs no extra flag; parsed
		// input may replace it.
		setSuccess(true);
	}
}
