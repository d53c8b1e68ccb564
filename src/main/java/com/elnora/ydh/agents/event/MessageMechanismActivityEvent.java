package com.elnora.ydh.agents.event;

/**
 * com.elnora.ydh.agents.event.MessageMechanismActivityEvent
 * <p/>
 * 活动机构消息
 */
public class MessageMechanismActivityEvent extends BaseEventWithData {

}
