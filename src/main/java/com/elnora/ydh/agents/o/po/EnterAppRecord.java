/*
 * Counts how many times the app was entered for each version, one OrmLite row per version; callers
 * read enterTimes, set the new total and save the row, since nothing here increments it.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 进入应用的次数，每个应用版本一行
 */
@DatabaseTable(tableName = "enter_app_record")
public class EnterAppRecord extends BaseModel {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true)
	private Integer id;

	/** 应用的版本号 */
	@DatabaseField(columnName = "app_version")
	private String appVersion;

	/** 这个版本进入应用的次数 */
	@DatabaseField(columnName = "enter_times")
	private long enterTimes;

	/** OrmLite 读取时使用 */
	EnterAppRecord() {
	}

	/**
	 * Builds a row not yet stored; id stays null until OrmLite inserts the row and fills in the
	 * generated key.
	 */
	public EnterAppRecord(String appVersion, long enterTimes) {
		this.appVersion = appVersion;
		this.enterTimes = enterTimes;
	}

	public long getEnterTimes() {
		return enterTimes;
	}

	public void setEnterTimes(long enterTimes) {
		this.enterTimes = enterTimes;
	}
}
