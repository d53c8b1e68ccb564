/*
 * Turns one page of the server's message list response into the base list of MessageVo items. The
 * response is supplied once, in the constructor, and has no setter.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.MessageListDataSo;
import com.elnora.ydh.agents.o.so.MessageListSo;
import com.elnora.ydh.agents.o.so.message.MessageVo;

import java.util.ArrayList;

/**
 * 一页业务消息
 */
public class OrderMessageListVo extends BaseVoWithList<MessageVo> {

	private static final long serialVersionUID = 1L;

	private MessageListDataSo messageListDataSo;

	public OrderMessageListVo(MessageListDataSo messageListDataSo) {
		this.messageListDataSo = messageListDataSo;
	}

	/** 没有数据时为空列表 */
	@Override
	protected ArrayList<MessageVo> buildItemList() {
		MessageListSo data = messageListDataSo == null ? null : messageListDataSo.getData();
		// When the response's items list is present, that same list is returned, not a copy of it.
		return data == null || data.getItems() == null ? new ArrayList<MessageVo>() : data.getItems();
	}
}
