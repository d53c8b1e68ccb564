/*
 * Carries a shortened link in tinyurl, set and read through its plain accessors.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 短链接
 */
public class ShortUrlVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String tinyurl;

	public String getTinyurl() {
		return tinyurl;
	}

	public void setTinyurl(String tinyurl) {
		this.tinyurl = tinyurl;
	}
}
