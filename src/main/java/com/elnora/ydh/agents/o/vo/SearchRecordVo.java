/*
 * ORMLite maps this class to a local table. The word column is the table's id, so each search word
 * occupies at most one row, and updateTime records when that word was last searched.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.po.SearchRecord;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 搜索记录：搜索词和最近搜索的时间(存在本地表 search_record，以搜索词为主键)
 */
@DatabaseTable(tableName = SearchRecord.TABLE_NAME)
public class SearchRecordVo extends BaseVo {

	private static final long serialVersionUID = 1L;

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
