package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 多账号登录，切换店铺名称
 * 
 *
 */
public class MoreAccountLoginEvent extends BaseEventWithData<Object> {

}
