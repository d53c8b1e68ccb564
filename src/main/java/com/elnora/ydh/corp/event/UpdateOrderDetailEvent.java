package com.elnora.ydh.corp.event;

import com.elnora.ydh.agents.event.BaseEventWithData;

/**
 * 更新订单详情
 * 
 *
 */
public class UpdateOrderDetailEvent extends BaseEventWithData<Object> {

}
