package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.CountDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 数量 as the screens read it; an answer without data counts 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountDataVo extends CountDataSo {

	private static final long serialVersionUID = 1L;

	public int getCount() {
		return getData() == null ? 0 : getData().getCount();
	}

	/**
	 * 前台客户反馈的未读数
	 */
	public int getFrontFeedBackUnreadCount() {
		return getData() == null ? 0 : getData().getFrontFeedback();
	}

}
