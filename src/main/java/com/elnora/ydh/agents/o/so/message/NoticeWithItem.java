/*
 * Adds view helpers to NoticeSo: sort keys, formatted dates, a read flag and an attachment check.
 * @JsonIgnore keeps each of them out of JSON binding.
 */
package com.elnora.ydh.agents.o.so.message;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoticeWithItem extends NoticeSo {

	private static final long serialVersionUID = 1L;

	/**
	 * The sort time is the modify time, not the create time.
	 */
	@JsonIgnore
	public Date getOrderByTime() {
		return getModifyTime();
	}
	
	@JsonIgnore
	public Date getOrderByCreateTime() {
		return getCreateTime();
	}

	@JsonIgnore
	public CharSequence getTimeYearMonthDesc() {
		return AppHelper.getDateFormatString11(getOrderByTime());
	}
	
	@JsonIgnore
	public String getCreateTimeDesc() {
		return AppHelper.getDateFormatString12(getOrderByCreateTime());
	}
	
	@JsonIgnore
	public String getAgentCreateTimeDesc() {
		return AppHelper.getDateFormatString(getCreateTime());
	}

	/**
	 * Reads and writes go straight to the markRead property.
	 */
	@JsonIgnore
	public boolean isReaded() {
		return isMarkRead();
	}

	@JsonIgnore
	public void setIsReaded(Boolean readed) {
		setMarkRead(readed);
	}
	
	/**
	 * True when the file name is neither null nor empty. The attachment list is not consulted.
	 */
	@JsonIgnore
	public boolean hasAttachment() {
		return !TextUtils.isEmpty(getFileName());
	}
}
