/*
 * One remark on an order: its content, the operator who added it and its creation time, with plain
 * accessors and one JSON-ignored getter that formats the time for display.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * 订单的一条备注：内容、添加人和时间
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderRemarkVo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String content;

	private String operator;

	private Date createTime;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	@JsonIgnore
	public CharSequence getCreateTimeDesc() {
		// Returns an empty string when createTime is null, otherwise the text from
		// AppHelper.getDateFormatString5; @JsonIgnore keeps this derived text out of serialized
		// JSON.
		return createTime == null ? "" : AppHelper.getDateFormatString5(createTime);
	}
}
