package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 添加零售商成功后界面销毁
 * 
 *
 */
public class AddRetailerLevelEvent extends BaseEventWithData<Object> {

}
