/*
 * Gives an order's company name as customer name, null for a null order.
 */
package com.elnora.ydh.agents.o.so.order;

/**
 * 订单的显示文字
 */
public class OrderUtils {

	/** 下单的客户名称 */
	public static String getCustomerName(Order order) {
		return order == null ? null : order.getCompanyName();
	}
}
