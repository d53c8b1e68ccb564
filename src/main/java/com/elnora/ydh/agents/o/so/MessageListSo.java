/*
 * One page of business messages, each a MessageVo; Jackson skips JSON fields that no class
 * declares.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

/**
 * 一页业务消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageListSo extends BaseWithListSo<MessageVo> {

	private static final long serialVersionUID = 1L;

}
