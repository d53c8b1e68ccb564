package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.MessageMechanismListVo;

/**
 * com.elnora.ydh.agents.event.MessageMechanismEvent
 * <p/>
 */
public class MessageMechanismEvent extends BaseEventWithData<MessageMechanismListVo> {
}
