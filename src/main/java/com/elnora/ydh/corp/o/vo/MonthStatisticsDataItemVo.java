/*
 * One monthly row deserialised from JSON. Order count and money are set but read only through the
 * display getters, which format money through AppHelper and the count through
 * NumberUtils.toIntString.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 月度销售的一行：月份、订单数、金额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MonthStatisticsDataItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;
	/**
	 * Stored as a double; a value absent from the JSON reads as 0.0.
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
		return AppHelper.getPriceDesc(context, money);
	}

	public CharSequence getCountDesc() {
		// Only the label and the formatted count; unlike the goods ranking row, no unit is
		// appended.
		return "订单数 " + NumberUtils.toIntString(orderCount);
	}
}
