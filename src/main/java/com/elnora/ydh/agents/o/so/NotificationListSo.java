/*
 * Extends the sdk NoticeListSo with a typed list of NoticeItem under "items", so NoticeListDataSo
 * can read its data into this class and managers can cast to it.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.so.message.NoticeListSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of notices under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationListSo extends NoticeListSo {

	private static final long serialVersionUID = 1L;

	private ArrayList<NoticeItem> items;

	public ArrayList<NoticeItem> getItems() {
		return items;
	}

}
