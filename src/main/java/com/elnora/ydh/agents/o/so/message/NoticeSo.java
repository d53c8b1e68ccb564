/*
 * Notice data object that adds a read count, attachments, a send type and a notification user to
 * NoticePo. Jackson skips any JSON property it does not recognise.
 */
package com.elnora.ydh.agents.o.so.message;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.core.AccessorySo;
import com.elnora.sdk.o.so.notice.NotificationUserSo;
import com.elnora.ydh.agents.o.po.NoticePo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeSo extends NoticePo {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Primitive, so it reads 0 until something sets it.
	 */
	private int readCount;
	
	/**
	 * Package-private and starts as null. It stays null until setAttachmentList is called or the
	 * JSON holds the field.
	 */
	ArrayList<AccessorySo> attachmentList;
	
	private Integer sendType;
	
	/**
	 * Package-private and starts as null.
	 */
	NotificationUserSo notificationUser = null;
	
	/**
	 * @return the readCount
	 */
	public int getReadCount() {
		return readCount;
	}

	/**
	 * @param readCount the readCount to set
	 */
	public void setReadCount(int readCount) {
		this.readCount = readCount;
	}

	public ArrayList<AccessorySo> getAttachmentList() {
		return attachmentList;
	}

	public void setAttachmentList(ArrayList<AccessorySo> attachmentList) {
		this.attachmentList = attachmentList;
	}

	public Integer getSendType() {
		return sendType;
	}

	public void setSendType(Integer sendType) {
		this.sendType = sendType;
	}

	public NotificationUserSo getNotificationUser() {
		return notificationUser;
	}

	public void setNotificationUser(NotificationUserSo notificationUser) {
		this.notificationUser = notificationUser;
	}
	
}
