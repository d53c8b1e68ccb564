/*
 * Adds display-only helpers over a notice list item.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.message.NoticeWithItem;

/**
 * 公告列表项的一层
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notice1 extends NoticeWithItem {

	private static final long serialVersionUID = 1L;

	/** 显示的公告分类 */
	@JsonIgnore
	public String getDisplayType() {
		return getNotificationTypeName();
	}

	/** 服务端标为已读，或在本地读过 */
	@JsonIgnore
	public boolean isReadByUser() {
		// Integer.valueOf(1).equals avoids unboxing, so a null isRead counts as unread instead of
		// throwing.
		return isReaded() || Integer.valueOf(1).equals(getIsRead());
	}
}
