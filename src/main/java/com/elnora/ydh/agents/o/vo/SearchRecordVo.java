package com.elnora.ydh.agents.o.vo;

import java.util.Date;

/**
 * 搜索记录：搜索词和最近搜索的时间
 */
public class SearchRecordVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String word;

	private Date updateTime;

	public String getWord() {
		return word;
	}

	public void setWord(String word) {
		this.word = word;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
