/*
 * Server answer whose data is a single NoticeItem; JSON fields this class does not declare are
 * ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.NoticeItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationDataSo extends BaseWithDataSo<NoticeItem> {

	private static final long serialVersionUID = 1L;

}
