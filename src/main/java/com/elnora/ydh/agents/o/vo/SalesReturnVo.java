/*
 * Plain holder for the refund details of a sales return: the bank account that receives the refund
 * and whom to contact about it. Every field is a nullable String with a matching getter and
 * setter. Nothing is validated or formatted here, so any checks belong to whatever fills or
 * submits the form.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 退货单的退款账户与联系人
 */
public class SalesReturnVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 开户名 */
	private String bankName;

	/** 开户行 */
	private String bank;

	private String bankAccount;

	private String contact;

	private String mobile;

	private String phone;

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
