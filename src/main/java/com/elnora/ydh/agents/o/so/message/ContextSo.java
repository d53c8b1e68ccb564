/*
 * Context attached to a business message, naming the order or payment it concerns: title, content,
 * description, order number, order and payment types and a time in milliseconds. Every field has a
 * plain getter and setter, and MessageSo holds one of these.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 消息的上下文：消息所指的订单或付款
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ContextSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String title;

	private String content;

	private String desc;

	private String orderNum;

	private Integer orderType;

	private Integer paymentType;

	/** 毫秒 */
	private long time;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public Integer getOrderType() {
		return orderType;
	}

	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	public Integer getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(Integer paymentType) {
		this.paymentType = paymentType;
	}

	/**
	 * Primitive long, so a context without time reads as 0, the epoch start in milliseconds.
	 */
	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}
}
