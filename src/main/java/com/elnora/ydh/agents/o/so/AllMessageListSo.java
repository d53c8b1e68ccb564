/*
 * Jackson fills this class from one entry of the server's message list and skips unknown fields,
 * so fields added on the server do not break parsing. Every field is boxed or a String, so any
 * absent key stays null.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 一类消息：名称、未读数和最新一条的内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllMessageListSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String content;

	/**
	 * Parsed as a Double, so 3 arrives as 3.0; after a null check, convert it with intValue before
	 * showing it as a whole number.
	 */
	private Double count;

	/**
	 * A string as the server formats it, not parsed into a date here.
	 */
	private String createTime;

	private String name;

	private String type;

	private Long typeId;

	private String desc;

	private String orderType;

	private String orderNum;

	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public Long getTypeId() {
		return typeId;
	}

	public void setTypeId(Long typeId) {
		this.typeId = typeId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
