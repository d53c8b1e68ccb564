/*
 * Holds the parameters for a WeChat official-account payment: buyer account id, ticket number,
 * channel code and merchant account. Each field has one plain getter and setter. Unknown JSON
 * properties are skipped when Jackson binds this object, so extra fields in a response do not make
 * binding fail.
 */
package com.elnora.sdk.o.so.payment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 微信公众号支付参数对象
 * @class PaymentMethodSo
 * 
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentMethodSo extends BaseSo {
	/**
	 * 买家微信openid ID(微信公众号支付时可选)
	 */
	private String buyerAccountId;
	/**
	 * 支付票根号(微信公众号支付)
	 */
	private String ticketNo;
	/**
	 * 支付渠道
	 */
	private Integer payChannel;
	
	/**
	 * 商户号(微信公众号支付)
	 */
	private String merchantAccount;

	public String getBuyerAccountId() {
		return buyerAccountId;
	}

	public void setBuyerAccountId(String buyerAccountId) {
		this.buyerAccountId = buyerAccountId;
	}

	public String getTicketNo() {
		return ticketNo;
	}

	public void setTicketNo(String ticketNo) {
		this.ticketNo = ticketNo;
	}

	/**
	 * The channel is a boxed Integer, so it stays null when absent instead of defaulting to zero.
	 */
	public Integer getPayChannel() {
		return payChannel;
	}

	public void setPayChannel(Integer payChannel) {
		this.payChannel = payChannel;
	}

	public String getMerchantAccount() {
		return merchantAccount;
	}

	public void setMerchantAccount(String merchantAccount) {
		this.merchantAccount = merchantAccount;
	}
}
