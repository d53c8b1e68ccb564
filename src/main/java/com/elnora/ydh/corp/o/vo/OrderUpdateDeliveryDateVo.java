package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/** The order number and the new delivery date (yyyy-MM-dd) an order detail sends to change the delivery date. */
public class OrderUpdateDeliveryDateVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String orderNum;
	private String deliveryDate;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
}
