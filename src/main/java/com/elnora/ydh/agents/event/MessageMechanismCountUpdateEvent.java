package com.elnora.ydh.agents.event;

/**
 * com.elnora.ydh.agents.event.MessageMechanismCountUpdateEvent
 * <p/>
 */
public class MessageMechanismCountUpdateEvent extends BaseEventWithData<Long> {

}
