/*
 * A receiving account read from JSON, which callers can only read because it has getters and no
 * setters. Unknown JSON fields are skipped. The default flag is turned into a boolean by
 * isDefault.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 收款账户（厂家的银行账户，或在线支付的商户账号）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AccountInfoItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 开户银行 */
	private String bankName;

	/** 开户名称 */
	private String bankAccountName;

	/** 银行账号 */
	private String bankAccount;

	/** 支付渠道：1 快钱，2 支付宝，3 银联，4 易极付 */
	private Integer payChannel;

	/** 1 为默认账户 */
	private Integer isDefault;

	/** 在线支付的商户账号 */
	private String merchantAccount;

	public String getBankName() {
		return bankName;
	}

	public String getBankAccountName() {
		return bankAccountName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public Integer getPayChannel() {
		return payChannel;
	}

	public String getMerchantAccount() {
		return merchantAccount;
	}

	/**
	 * JsonIgnore keeps this derived flag out of JSON. Only the value 1 counts as default, so null,
	 * 0 or any other number gives false.
	 */
	@JsonIgnore
	public boolean isDefault() {
		return isDefault != null && isDefault == 1;
	}
}
