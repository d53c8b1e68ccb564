/*
 * Stores each search word once, keyed by the word itself; saving an existing word with OrmLite's
 * createOrUpdate replaces its row, which refreshes updateTime instead of adding a duplicate.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 搜索记录表(search_record)：一个搜索词一行，updateTime 为最近搜索的时间
 * <p>读写用同一张表的 {@link com.elnora.ydh.agents.o.vo.SearchRecordVo}
 */
@DatabaseTable(tableName = SearchRecord.TABLE_NAME)
public class SearchRecord extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * A constant, so the annotation and any other code naming this table use one string.
	 */
	public static final String TABLE_NAME = "search_record";

	@DatabaseField(id = true, columnName = "word")
	private String word;

	@DatabaseField(columnName = "updateTime")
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
