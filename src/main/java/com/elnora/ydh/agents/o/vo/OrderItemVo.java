/*
 * An Order used as a grouped list item, so that two orders can be compared by the year and month
 * in which they were created.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.Order;


/**
 * 按月分组的订单列表中的一个订单
 */
public class OrderItemVo extends Order {

	private static final long serialVersionUID = 1L;

	/** 与 other 的下单时间在同一年同一月 */
	public boolean isSameMonth(OrderItemVo other) {
		return OrderItemGroupVo.isSameMonth(getCreateTime(), other.getCreateTime());
	}
}
