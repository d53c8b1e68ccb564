/*
 * Delivery bill of an order, extending the sdk LogisticsBillSo of the same simple name with send
 * date, carrier name and code, tracking number, detail lines and a remark. The parent is named by
 * its full package because the two simple names clash. Apart from the detail list, fields have
 * getters only.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;

/**
 * 物流单 (an out-storage / delivery bill of an order): the sdk's LogisticsBillSo with the delivery
 * and its lines.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillSo extends com.elnora.sdk.o.so.order.LogisticsBillSo {

	private static final long serialVersionUID = 1L;

	/**
	 * 发货日期
	 */
	private Date sendDate;

	/**
	 * 物流公司
	 */
	private String sendCompany;

	private String sendCompanyCode;

	/**
	 * 物流单号
	 */
	private String sendNumber;

	/**
	 * 物流单商品明细
	 */
	private ArrayList<LogisticsBillChildItemVo> logisticsBillDetails;

	/**
	 * 备注(作废的原因等)
	 */
	private String remark;

	public Date getSendDate() {
		return sendDate;
	}

	public String getSendCompany() {
		return sendCompany;
	}

	public String getSendCompanyCode() {
		return sendCompanyCode;
	}

	public String getSendNumber() {
		return sendNumber;
	}

	public ArrayList<LogisticsBillChildItemVo> getLogisticsBillDetails() {
		return logisticsBillDetails;
	}

	/**
	 * The only setter here; it replaces the whole detail list by reference instead of copying it.
	 */
	public void setLogisticsBillDetails(ArrayList<LogisticsBillChildItemVo> logisticsBillDetails) {
		this.logisticsBillDetails = logisticsBillDetails;
	}

	public String getRemark() {
		return remark;
	}

}
