/*
 * One ranking row deserialised from JSON. Count, money and unit have setters but no raw getters;
 * they are read only through the two display getters. Money is formatted by AppHelper, and the
 * count by NumberUtils.toIntString with the unit appended.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商品销售排行的一行：商品名、销量(按单位)、金额
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsSellStatisticsDataItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String name;
	private double count;
	private double money;
	private String unitName;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public CharSequence getPriceDesc(Context context) {
		// Needs a Context only because AppHelper.getPriceDesc takes one.
		return AppHelper.getPriceDesc(context, money);
	}

	public CharSequence getCountDesc() {
		// A null unit is replaced by an empty string, so the text then ends right after the
		// number.
		return "销量 " + NumberUtils.toIntString(count) + (unitName == null ? "" : unitName);
	}
}
