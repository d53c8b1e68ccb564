package com.elnora.ydh.agents.event;

public class BaseEventWithData<T> {
}
