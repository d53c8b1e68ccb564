package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The notice list answer of the sdk (com.elnora.sdk.o.so.message.NoticeListDataSo) under the name
 * the app's managers use.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeListDataSo extends com.elnora.sdk.o.so.message.NoticeListDataSo {

	private static final long serialVersionUID = 1L;

}
