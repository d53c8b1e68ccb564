/*
 * Holds the latest few business messages as the data list of a success-flagged response wrapper,
 * and ignores unknown JSON properties when it is deserialized.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.ArrayList;

/**
 * 最新的几条业务消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListLimitVo extends BaseWithDataSo<ArrayList<MessageVo>> {

	private static final long serialVersionUID = 1L;

	/**
	 * 由服务端已成功返回的消息在客户端组成
	 */
	public MessageListLimitVo() {
		setSuccess(true);
	}
}
