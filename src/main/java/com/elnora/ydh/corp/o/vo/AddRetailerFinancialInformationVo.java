/*
 * Plain serializable holder of a customer's financial details, each kept as a string.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 客户财务信息：账户名称、开户银行、银行账号、税号和发票抬头
 */
public class AddRetailerFinancialInformationVo extends BaseVo {
	private static final long serialVersionUID = 1L;

	private String accountName;
	private String accountBankName;
	/**
	 * The bank account and tax number are strings, so long digit runs and leading zeros are kept
	 * exactly rather than parsed as numbers that could lose digits.
	 */
	private String bankAccount;
	private String taxNumber;
	/**
	 * This field holds the invoice title. Its getter and setter carry the same nvoiceStart
	 * spelling, so any key derived from them does too.
	 */
	private String nvoiceStart;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountBankName() {
		return accountBankName;
	}

	public void setAccountBankName(String accountBankName) {
		this.accountBankName = accountBankName;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getTaxNumber() {
		return taxNumber;
	}

	public void setTaxNumber(String taxNumber) {
		this.taxNumber = taxNumber;
	}

	public String getNvoiceStart() {
		return nvoiceStart;
	}

	public void setNvoiceStart(String nvoiceStart) {
		this.nvoiceStart = nvoiceStart;
	}
}
