/*
 * One log entry of an order: an operation type code kept as text, the log content and its creation
 * time, each with a plain getter and setter.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * 订单的一条操作日志：操作类型(1 提交、6 订单审核、8 财务审核、9 出库、10 发货、11 收货、12 完成...)、内容和时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderLogSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * A string although the class comment lists numeric codes, so compare it as text, e.g. "9".
	 */
	private String operationType;

	private String content;

	private Date createTime;

	public String getOperationType() {
		return operationType;
	}

	public void setOperationType(String operationType) {
		this.operationType = operationType;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}
}
