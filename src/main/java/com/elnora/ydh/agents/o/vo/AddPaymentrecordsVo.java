/*
 * Carries the values of one payment record as get/set properties, mixing primitive amounts that
 * default to 0 with boxed fields that stay null until set. The static text helpers take a model
 * and format its money: paid and unpaid totals as a fixed prefix character followed by AppHelper's
 * price string, and the pay amount in accountant style with 2 decimals.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.sdk.o.so.payment.PayAccountSo;
import com.elnora.ydh.agents.helper.AppHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class AddPaymentrecordsVo extends BaseVo{
	private static final long serialVersionUID = 1L;
	private Integer paymentMethod;//付款方式
	private Integer platform;//支付渠道
	private double onLineMoney;//在线付款金额
	private double offLineMoney;//线下付款金额
	/**
	 * Primitive, so an unset paid or unpaid amount reads as 0 and its text helper formats it as a
	 * zero price rather than leaving it blank.
	 */
	private double paidMoney;
	private double unPaidMoney;
	private ArrayList<PayAccountSo> payAccountList;// 支付的到帐帐号组,转账付款有效
	 
	private String orderNum;// 订单号
	private Date payDate;// 付款日期（时间）
	/**
	 * Boxed so that an unset amount stays distinct from 0: getPayMoneyText returns an empty string
	 * for null.
	 */
	private Double payMoney;
	
	private AccountInfoVo accountInfoVo;
	
	private String remark;
	
	private File accessory;//付款凭证
	
	//---------------------------------------get/set values---------------------------------------//
	public Integer getPaymentMethod() {
		return paymentMethod;
	}
	public void setPaymentMethod(Integer paymentMethod) { 
		this.paymentMethod = paymentMethod;
	}
	public double getOnLineMoney() {
		return onLineMoney;
	}
	public void setOnLineMoney(double onLineMoney) {
		this.onLineMoney = onLineMoney;
	}
	public double getOffLineMoney() {
		return offLineMoney;
	}
	public void setOffLineMoney(double offLineMoney) {
		this.offLineMoney = offLineMoney;
	}
	public Integer getPlatform() {
		return platform;
	}
	public void setPlatform(Integer platform) {
		this.platform = platform;
	}
	public ArrayList<PayAccountSo> getPayAccountList() {
		return payAccountList;
	}
	public void setPayAccountList(ArrayList<PayAccountSo> payAccountList) {
		this.payAccountList = payAccountList;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	public String getPayDateDesc(){
		// The date goes to AppHelper as is, including null when unset.
		return AppHelper.getDateFormatString(payDate);
	}
	
	public Date getPayDate() {
		return payDate;
	}
	public void setPayDate(Date payDate) {
		this.payDate = payDate;
	}
	public AccountInfoVo getAccountInfoVo() {
		return accountInfoVo;
	}
	public void setAccountInfoVo(AccountInfoVo accountInfoVo) {
		this.accountInfoVo = accountInfoVo;
	}
	

	public Double getPayMoney() {
		return payMoney;
	}
	public void setPayMoney(Double payMoney) {
		this.payMoney = payMoney;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public File getAccessory() {
		return accessory;
	}
	public void setAccessory(File accessory) {
		this.accessory = accessory;
	}
	
	public CharSequence getAccessoryDesc(){
		return accessory == null ? null : accessory.getAbsolutePath();
	}
	
	public void setPaidMoney(double paidMoney) {
		this.paidMoney = paidMoney;
	}
	
	public double getPaidMoney() {
		return paidMoney;
	}
	
	public void setUnPaidMoney(double unPaidMoney) {
		this.unPaidMoney = unPaidMoney;
	}
	
	public double getUnPaidMoney() {
		return unPaidMoney;
	}
	
	public static CharSequence getPaidMoneyText(AddPaymentrecordsVo model){
		// The model is dereferenced directly, so it must be non-null; the unpaid text below is
		// built the same way from getUnPaidMoney.
		return "\uffe5" + AppHelper.getPriceString(model.getPaidMoney());
	}
	
	public static CharSequence getUnPaidMoneyText(AddPaymentrecordsVo model){
		return "\uffe5" + AppHelper.getPriceString(model.getUnPaidMoney());
	}
	
	public static CharSequence getPayMoneyText(AddPaymentrecordsVo model) {
		// doubleValue is called only after the null check; e.g. 1234.5 is formatted with 2
		// decimals, while null gives an empty string.
		return model.getPayMoney() == null ? "" : NumberUtils.formatValueAccountant(model.getPayMoney().doubleValue(), 2);
	}
	
}
