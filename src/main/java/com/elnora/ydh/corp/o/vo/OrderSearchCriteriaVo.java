/*
 * Mutable search criteria in which every field is a reference type, so an unset criterion stays
 * null and can be told apart from a real value.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.Date;

/**
 * 订单查询条件：下单日期范围、关键字(客户名称或单号)、订单类型(1 订单，2 退货单)和状态
 */
public class OrderSearchCriteriaVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Date beginDate;
	private Date endDate;
	private String keyword;
	/**
	 * Integer, so null leaves the type open, while a set number restricts the search.
	 */
	private Integer orderType;
	/**
	 * Status is carried as a string, not a number.
	 */
	private String status;

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
