package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.message.MessageVo;

/**
 * com.elnora.ydh.agents.event.MessageMechanismClearCountEvent
 * <p/>
 */
public class MessageMechanismClearCountEvent extends BaseEventWithData<MessageVo> {

}
