/*
 * Wraps the order returned after a successful order placement and derives the order number text,
 * the price text and an order detail view from it.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.o.so.OrderDataSo;

/**
 * 下单成功后服务端返回的订单
 */
public class OrderCreatedVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private OrderDataSo orderDataSo;

	public void setOrderDataSo(OrderDataSo orderDataSo) {
		this.orderDataSo = orderDataSo;
	}

	public OrderDetailVo getOrderDetailVo() {
		// A new OrderDetailVo is built on each call, and it is handed the same OrderDataSo
		// reference.
		OrderDetailVo orderDetailVo = new OrderDetailVo();
		orderDetailVo.setOrderDataSo(orderDataSo);
		return orderDetailVo;
	}

	public String getOrderNum() {
		// There are no null checks on orderDataSo or its data, so this must only be called after
		// setOrderDataSo has been given a response that carries data.
		return orderDataSo.getData().getOrderNum();
	}

	public CharSequence getOrderNumDesc() {
		return "订单号：" + getOrderNum();
	}

	/** 应付(退货单为应退)金额 */
	public CharSequence getPricePayOrGetBackDesc(Context context) {
		return orderDataSo.getData().getPricePayOrGetBackDesc(context);
	}
}
