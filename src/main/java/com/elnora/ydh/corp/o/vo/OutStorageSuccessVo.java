package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * Holds the bill number, order number and out-storage time as plain strings. Nothing is parsed or
 * validated here.
 */
public class OutStorageSuccessVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	private String billNum;
	private String outStorageTime;
	private String orderNum;
	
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
	public String getOutStorageTime() {
		return outStorageTime;
	}
	public void setOutStorageTime(String outStorageTime) {
		this.outStorageTime = outStorageTime;
	}
	
}
