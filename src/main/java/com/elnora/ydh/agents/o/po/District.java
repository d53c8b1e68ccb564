/*
 * Maps a district to the district table through OrmLite: a local generated id, the server's
 * districtId, and cityId naming the city it belongs to, so one city's districts are found by
 * matching cityId.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 区/县
 */
@DatabaseTable(tableName = "district")
public class District extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by OrmLite on insert; it is only a local row key and is not the same as districtId.
	 */
	@DatabaseField(generatedId = true)
	private Long id;

	/** 地区编号（服务端的编号） */
	@DatabaseField
	private Long districtId;

	/** 所属市的编号 */
	@DatabaseField
	private Long cityId;

	@DatabaseField
	private String name;

	public Long getId() {
		return id;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(Long districtId) {
		this.districtId = districtId;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
