package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * com.elnora.ydh.agents.event.OrderUpdateForYJFEvent
 * <p/>
 * 订单更新
 */
public class OrderUpdateForYJFEvent extends BaseEventWithData<OrderDetailVo> {
}
