/*
 * Small mutable bean that Jackson fills with the bill number, linked order number and outbound
 * time, ignoring any other properties.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOutStorageSuccessSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	// 单据编号
	private String billNum;
	// 关联订单号
	private String orderNum;
	// 出库时间
	private String outStorageTime;

	public String getBillNum() {
		return billNum;
	}

	public void setBillNum(String billNum) {
		this.billNum = billNum;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * The time is kept as the received string and nothing here parses it.
	 */
	public String getOutStorageTime() {
		return outStorageTime;
	}

	public void setOutStorageTime(String outStorageTime) {
		this.outStorageTime = outStorageTime;
	}

}
