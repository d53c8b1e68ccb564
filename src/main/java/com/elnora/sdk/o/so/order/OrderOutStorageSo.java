/*
 * Mutable bean for one order's outbound record, combining bill and order numbers, amounts, carrier
 * data and a list of detail lines. Jackson fills it through the setters and ignores unknown
 * properties. No setter validates or cross-checks its value, so count, productTypeCount and the
 * detail list can disagree without any error.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.List;

// 订单出库
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOutStorageSo extends BaseSo {
	/**
	 * Version id used by Java serialization; changing it makes instances serialized earlier fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	// 出库单号
	private String billNum;
	// 订单编号
	private String orderNum;
	// 费用
	private double money;
	// 货品数量
	private int count;
	// 品种数量
	private int productTypeCount;
	// 出库时间
	private String outStorageTime;
	// 状态
	private int status;
	// 物流公司
	private String sendCompany;
	// 物流公司代码
	private String sendCompanyCode;
	// 运单号
	private String sendNumber;
	// 出库明细
	private List<LogisticsBillDetailsSo> logisticsBillDetails;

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
	 * Money is a binary double, so sums can drift: 0.1 + 0.2 yields 0.30000000000000004, so round
	 * before comparing or displaying.
	 */
	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	/**
	 * Count and productTypeCount are primitives, so fields absent from the JSON read as 0 rather
	 * than null.
	 */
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

	public String getOutStorageTime() {
		return outStorageTime;
	}

	public void setOutStorageTime(String outStorageTime) {
		this.outStorageTime = outStorageTime;
	}

	/**
	 * Status is a raw int; this class defines no meaning or allowed range for its values.
	 */
	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public void setSendCompany(String sendCompany) {
		this.sendCompany = sendCompany;
	}

	public String getSendCompanyCode() {
		return sendCompanyCode;
	}

	public void setSendCompanyCode(String sendCompanyCode) {
		this.sendCompanyCode = sendCompanyCode;
	}

	public String getSendNumber() {
		return sendNumber;
	}

	public void setSendNumber(String sendNumber) {
		this.sendNumber = sendNumber;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this object; it is null if
	 * the JSON had no such array.
	 */
	public List<LogisticsBillDetailsSo> getLogisticsBillDetails() {
		return logisticsBillDetails;
	}

	public void setLogisticsBillDetails(List<LogisticsBillDetailsSo> logisticsBillDetails) {
		this.logisticsBillDetails = logisticsBillDetails;
	}

}
