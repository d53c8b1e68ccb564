package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.so.message.NoticeListSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

/**
 * The notice list answer of the sdk (com.elnora.sdk.o.so.message.NoticeListDataSo) under the name
 * the app's managers use. Its data is read as a NotificationListSo, the page of notices the
 * managers cast it to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListDataSo extends com.elnora.sdk.o.so.message.NoticeListDataSo {

	private static final long serialVersionUID = 1L;

	@Override
	@JsonDeserialize(as = NotificationListSo.class)
	public void setData(NoticeListSo data) {
		super.setData(data);
	}

}
