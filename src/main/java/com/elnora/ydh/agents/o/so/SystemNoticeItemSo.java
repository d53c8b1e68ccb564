/*
 * Adds two fields to the stored system notice model that are filled from the JSON response: a read
 * flag and a display name for the notice type. Unknown JSON keys are ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.SystemNoticeItemPo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SystemNoticeItemSo extends SystemNoticeItemPo {

	private static final long serialVersionUID = 1L;

	private Integer isRead;

	private String notifyTypeName;
	
	

	public String getNotifyTypeName() {
		return notifyTypeName;
	}

	public void setNotifyTypeName(String notifyTypeName) {
		this.notifyTypeName = notifyTypeName;
	}

	public Integer getIsRead() {
		return isRead;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

}
