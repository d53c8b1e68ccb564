package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.NoticeListDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 公告列表: the server's notice list answer, or a list read from the local cache.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeVo extends NoticeListDataSo {

	private static final long serialVersionUID = 1L;

	private ArrayList<NoticeItem> listNotification;

	public void setListNotification(ArrayList<NoticeItem> listNotification) {
		this.listNotification = listNotification;
	}

	/** 没有时为空列表 */
	public ArrayList<NoticeItem> getListNotification() {
		return listNotification == null ? new ArrayList<NoticeItem>() : listNotification;
	}

}
