/*
 * Read-only money summary of one order: order total, paid, unpaid and awaiting confirmation, held
 * as primitive doubles, so each stays 0 when the JSON lacks it.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 订单的付款金额：订单金额、已付(已确认)、未付、待确认
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaidMoneySo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private double orderMoney;
	private double paidMoney;
	@JsonProperty("unpaidMoney")
	private double unPaidMoney;
	@JsonProperty("unconfirmedMoney")
	private double unConfirmedMoney;

	public double getOrderMoney() {
		return orderMoney;
	}

	public double getPaidMoney() {
		return paidMoney;
	}

	public double getUnPaidMoney() {
		return unPaidMoney;
	}

	public double getUnConfirmedMoney() {
		return unConfirmedMoney;
	}
}
