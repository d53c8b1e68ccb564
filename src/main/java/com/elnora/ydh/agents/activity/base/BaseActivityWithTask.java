package com.elnora.ydh.agents.activity.base;

/**
 * 带有task的核心基类
 *
 */
public class BaseActivityWithTask extends BaseActivityWithManager {

}
