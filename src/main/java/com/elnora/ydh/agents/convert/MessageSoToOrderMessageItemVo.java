/*
 * Declares a BaseListConverter that turns MessageVo items into OrderMessageItemVo items through
 * its convert method.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.message.MessageVo;
import com.elnora.ydh.agents.o.vo.OrderMessageItemVo;

public class MessageSoToOrderMessageItemVo extends BaseListConverter<MessageVo, OrderMessageItemVo> {

	@Override
	public OrderMessageItemVo convert(MessageVo objectFrom) {
		return null;
	}

}
