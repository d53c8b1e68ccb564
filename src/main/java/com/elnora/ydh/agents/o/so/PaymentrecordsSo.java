/*
 * Read-only record of one payment as the server returns it: number, amount, method, audit and pay
 * status, times, receiving account and voucher attachments. The class offers getters only, and
 * unknown JSON fields are skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.o.vo.PaymentMethodVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.Date;

/**
 * 一条付款记录(订单付款或资金账户充值)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentrecordsSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a record without an id keeps null rather than 0.
	 */
	private Long id;
	/** 付款单号 */
	private String paymentNo;
	/** 付款金额 */
	private double payMoney;
	/** 付款方式：1 线下，2 线上，3 账户余额，4 移动端 */
	private Integer payMethod;
	/** 审核状态：1 已付款，-1 作废，其他 待确认 */
	private int auditStatus;
	/** 支付状态：0 未付款，1 已付款，其他 失败 */
	private Integer payStatus;
	private Date payTime;
	private Date createTime;
	/** 收款账户(线下为银行账户，线上为商户账号) */
	private PaymentMethodVo paymentMethod;
	/** 付款凭证 */
	private ArrayList<PaymentAttachmentSo> paymentAttachments;

	public Long getId() {
		return id;
	}

	public String getPaymentNo() {
		return paymentNo;
	}

	public double getPayMoney() {
		return payMoney;
	}

	/**
	 * Null when the JSON had no payMethod; unboxing the result into an int would then throw.
	 */
	public Integer getPayMethod() {
		return payMethod;
	}

	/**
	 * auditStatus is a primitive int, so an absent value reads as 0, which the field comment
	 * counts as awaiting confirmation.
	 */
	public int getAuditStatus() {
		return auditStatus;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public Date getPayTime() {
		return payTime;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public PaymentMethodVo getPaymentMethod() {
		return paymentMethod;
	}

	/**
	 * Returns the list itself, not a copy, so changes made by the caller show up in this record.
	 */
	public ArrayList<PaymentAttachmentSo> getPaymentAttachments() {
		return paymentAttachments;
	}
}
