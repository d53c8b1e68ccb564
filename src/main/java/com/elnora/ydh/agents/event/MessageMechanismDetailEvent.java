package com.elnora.ydh.agents.event;

/**
 * com.elnora.ydh.agents.event.MessageMechanismDetailEvent
 * <p/>
 * 消息机构详情事件
 */
public class MessageMechanismDetailEvent extends BaseEventWithData<Long> {

}
