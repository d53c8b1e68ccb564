package com.elnora.ydh.agents.event;

/**
 * 事件总线上的事件的基类
 */
public class BaseEvent {
}
