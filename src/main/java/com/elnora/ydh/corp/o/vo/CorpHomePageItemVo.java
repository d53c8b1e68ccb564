/*
 * Carries one period's order count and money as doubles read straight from JSON, skipping unknown
 * properties.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 首页统计的一个时段：订单数和金额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpHomePageItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a double; a value absent from the JSON reads as 0.0.
	 */
	private double totalCount;
	private double money;

	public double getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(double totalCount) {
		this.totalCount = totalCount;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}
}
