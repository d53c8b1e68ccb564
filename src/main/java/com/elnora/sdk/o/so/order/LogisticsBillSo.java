/*
 * Mutable bean for one outbound bill that Jackson fills and reads through its getter and setter
 * pairs, skipping unknown JSON properties.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

// 已出库单
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillSo extends BaseSo {
	private static final long serialVersionUID = 1L;

	// 出库状态
	private int status;
	// 出库货品数量
	private int count;
	// 出库品种数量
	private int productTypeCount;
	// 出库单号
	private String billNum;
	// 关联订单号
	private String orderNum;
	// 出库时间
	private String outStorageTime;

	/**
	 * Status and both counts are primitive ints, so a response that omits them leaves 0 here, and
	 * a 0 cannot be told apart from a missing value.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getProductTypeCount() {
		return productTypeCount;
	}

	public void setProductTypeCount(int productTypeCount) {
		this.productTypeCount = productTypeCount;
	}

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
	 * Holds the time exactly as the JSON string arrived; this class does no date parsing or format
	 * check.
	 */
	public String getOutStorageTime() {
		return outStorageTime;
	}

	public void setOutStorageTime(String outStorageTime) {
		this.outStorageTime = outStorageTime;
	}

}
