package com.elnora.ydh.agents.core.module;

public class Injector {
}
