/*
 * An event whose constructor requires the updated Order and stores it as data.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.so.order.Order;

/**
 * 订单列表中的一个订单更新，带更新后的订单
 */
public class OrderItemUpdateEvent extends BaseEventWithData<Order> {

	public OrderItemUpdateEvent(Order order) {
		setData(order);
	}
}
