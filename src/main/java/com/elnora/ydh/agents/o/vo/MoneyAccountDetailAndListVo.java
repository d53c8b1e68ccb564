/*
 * Holds one fund-account flow record exactly as the server sends it: amounts, balance, times, flow
 * type and the account it belongs to. It converts nothing, so times stay strings, amounts stay
 * nullable Doubles and flowType stays a text code. Callers therefore compare flowType as text, for
 * example "1" and not 1.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.moneyaccount.FundMoneyAccountSo2;

/**
 * 资金账户的一条流水:flowType 1 收入,2 支出,3 其他
 */
public class MoneyAccountDetailAndListVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * This is a nullable boxed value, like money, and it stays null when the server omits it.
	 */
	private Double accountBalance;
	/**
	 * Both timestamps are plain strings and are not parsed here, so whatever format the server
	 * sends passes through unchanged.
	 */
	private String createTime;
	private Long flowSignId;
	private String flowSignName;
	private String flowTime;
	/**
	 * This is a string code whose values are listed in the class comment; compare it with equals,
	 * not ==.
	 */
	private String flowType;
	/** 流水所属的资金账户(含账户类型) */
	private FundMoneyAccountSo2 fundAccount;
	/**
	 * Unboxing a null into a double throws a NullPointerException, so check for null before doing
	 * arithmetic.
	 */
	private Double money;
	private String orderNum;
	private String paymentNo;
	private String remark;
	private String serialNo;
	private String status;

	public void setId(Long id) {
		this.id = id;
	}

	public Double getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(Double accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setFlowSignId(Long flowSignId) {
		this.flowSignId = flowSignId;
	}

	public String getFlowSignName() {
		return flowSignName;
	}

	public void setFlowSignName(String flowSignName) {
		this.flowSignName = flowSignName;
	}

	public void setFlowTime(String flowTime) {
		this.flowTime = flowTime;
	}

	public String getFlowType() {
		return flowType;
	}

	public void setFlowType(String flowType) {
		this.flowType = flowType;
	}

	public FundMoneyAccountSo2 getFundAccount() {
		return fundAccount;
	}

	public void setFundAccount(FundMoneyAccountSo2 fundAccount) {
		this.fundAccount = fundAccount;
	}

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public void setPaymentNo(String paymentNo) {
		this.paymentNo = paymentNo;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
