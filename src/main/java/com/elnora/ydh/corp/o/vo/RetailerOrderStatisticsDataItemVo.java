/*
 * Holds one row of the customer order ranking as Jackson fills it through the setters, skipping
 * JSON fields it has no property for. The order count and amount are write-only here and are read
 * back only as display text through getCountDesc and getPriceDesc.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 客户订货排行的一行：客户名、订单数、金额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerOrderStatisticsDataItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * A double as sent in the JSON, shown without decimals by NumberUtils.toIntString in
	 * getCountDesc.
	 */
	private double orderCount;
	private double money;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOrderCount(double orderCount) {
		this.orderCount = orderCount;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public CharSequence getPriceDesc(Context context) {
		// Formatting of the amount is left to AppHelper, which also receives the context.
		return AppHelper.getPriceDesc(context, money);
	}

	public CharSequence getCountDesc() {
		return "订单数 " + NumberUtils.toIntString(orderCount);
	}
}
