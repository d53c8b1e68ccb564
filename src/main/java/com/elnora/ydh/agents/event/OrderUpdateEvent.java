/*
 * An event with an optional payload: the empty constructor leaves the data null, and the other
 * constructor stores the order detail.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 订单更新(如附件、备注、状态改变)，带更新后的订单详情
 */
public class OrderUpdateEvent extends BaseEventWithData<OrderDetailVo> {

	public OrderUpdateEvent() {
	}

	public OrderUpdateEvent(OrderDetailVo orderDetailVo) {
		setData(orderDetailVo);
	}
}
