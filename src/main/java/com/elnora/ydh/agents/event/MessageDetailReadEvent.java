package com.elnora.ydh.agents.event;

/**
 * com.elnora.ydh.agents.event.MessageDetailReadEvent
 * <p/>
 */
public class MessageDetailReadEvent extends BaseEvent {
}
