package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.AllMessageListVo;

/**
 * com.elnora.ydh.agents.event.MessageListUpdateEvent
 * <p/>
 * 收到消息类型
 */
public class MessageListUpdateEvent extends BaseEventWithData<AllMessageListVo> {

}
