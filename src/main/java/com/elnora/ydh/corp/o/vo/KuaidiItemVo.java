/*
 * One tracking record whose time and text stay plain strings exactly as received; time is never
 * parsed here.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 快递跟踪的一条记录：时间和内容
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class KuaidiItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String time;
	/**
	 * Holds the record's text, not an Android Context.
	 */
	private String context;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}
}
