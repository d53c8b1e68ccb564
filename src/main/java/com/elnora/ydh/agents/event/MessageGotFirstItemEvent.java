package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.message.MessageVo;

/**
 * 业务消息列表取到了第一条消息
 */
public class MessageGotFirstItemEvent extends BaseEventWithData<MessageVo> {

}
