package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 添加零售商时存值，点击返回按钮即可传值到零售商首页
 * 
 *
 */
public class AddRetailerUpdateEvent extends BaseEventWithData<Object> {


}
