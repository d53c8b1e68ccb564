/*
 * Adds JSON-ignored display getters to OrderDetailWithItem for showing a line as a gift: the count
 * as text, the product name and the unit name.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.util.NumberUtils;

/**
 * 订单明细作为赠品显示时的名称、数量和单位
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailWithGift extends OrderDetailWithItem {

	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public String getCalculateCountString() {
		return NumberUtils.toIntString(getCount());
	}

	@JsonIgnore
	public String getProductName(Context context) {
		return getProductName();
	}

	@JsonIgnore
	public String getProductProductUnitName() {
		return getProductUnitName();
	}
}
