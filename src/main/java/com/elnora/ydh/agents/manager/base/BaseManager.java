package com.elnora.ydh.agents.manager.base;

public class BaseManager {
}
