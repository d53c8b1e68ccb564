/*
 * Custom payload of a push message: ids of the message and its business object, business, message
 * and notify types, title, receiver user type and a PushExtra. Plain accessors read and write each
 * field, except the message id, which is stored as text and handed out as a number.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 推送消息的自定义内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PushCustomContentSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/**
	 * Primitive long, so a payload without an id reads as 0.
	 */
	private long id;

	/** 消息id */
	private String messageId;

	/** 业务类型，见BusinessMessageType */
	private Integer type;

	/** 消息类型，见MessageType */
	private Integer messageType;

	/** 业务对象编号，如订单号 */
	private String businessId;

	private String objectId;

	private Integer notifyType;

	private String title;

	/** 接收者的用户类型，见AccountType */
	private Integer userType;

	private PushExtra extra;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * 消息id不是数字时抛出NumberFormatException
	 */
	public long getMessageId() {
		// Parsed anew on each call; a null messageId also ends in NumberFormatException, since
		// Long.valueOf rejects null. Example: "1024" gives 1024L.
		return Long.valueOf(messageId);
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getMessageType() {
		return messageType;
	}

	public void setMessageType(Integer messageType) {
		this.messageType = messageType;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public Integer getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(Integer notifyType) {
		this.notifyType = notifyType;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Integer getUserType() {
		return userType;
	}

	public void setUserType(Integer userType) {
		this.userType = userType;
	}

	public PushExtra getExtra() {
		return extra;
	}

	public void setExtra(PushExtra extra) {
		this.extra = extra;
	}
}
