/*
 * Business message as listed for the user: ids, title, content, read flag, receiver, send time,
 * business type and a ContextSo with the order or payment it refers to. It implements
 * IAdapterData, every field has a plain getter and setter, and undeclared JSON fields are ignored.
 */
package com.elnora.ydh.agents.o.so.message;

import com.quavanor.mobile.adapter.IAdapterData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 业务消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageSo extends BaseSo implements IAdapterData {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a message without an id keeps null.
	 */
	private Long id;

	/** 消息所指的业务（订单、公告等）的id */
	private String businessId;

	private String title;

	private String content;

	private String dbid;

	/** 1 已读 */
	private Integer isRead;

	/**
	 * A string, while the numbered business type sits in the separate Integer field type.
	 */
	private String messageType;

	private Long receiverId;

	private String receiverType;

	/** 发送时间 */
	private String sendTime;

	/** 消息类型，见 BusinessMessageType */
	private Integer type;

	private ContextSo context;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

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

	public String getDbid() {
		return dbid;
	}

	public void setDbid(String dbid) {
		this.dbid = dbid;
	}

	/**
	 * May be null; the field comment treats only 1 as read, and unboxing a null result throws
	 * NullPointerException.
	 */
	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public Long getReceiverId() {
		return receiverId;
	}

	public void setReceiverId(Long receiverId) {
		this.receiverId = receiverId;
	}

	public String getReceiverType() {
		return receiverType;
	}

	public void setReceiverType(String receiverType) {
		this.receiverType = receiverType;
	}

	/**
	 * Kept as the raw string from the server; no date parsing happens here.
	 */
	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	/**
	 * Null when the message came without a context, so callers check before reading its order or
	 * payment.
	 */
	public ContextSo getContext() {
		return context;
	}

	public void setContext(ContextSo context) {
		this.context = context;
	}
}
