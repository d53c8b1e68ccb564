/*
 * Maps one row of the local "city" table. Each city is linked to its province through provinceId,
 * which holds the province's server number rather than a local key.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 市/洲
 */
@DatabaseTable(tableName = "city")
public class City extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Local key, generated on insert and without a setter. It is separate from cityId, the
	 * server's number for the city.
	 */
	@DatabaseField(generatedId = true)
	private Long id;

	/** 地区编号（服务端的编号） */
	@DatabaseField
	private Long cityId;

	/** 所属省的编号 */
	@DatabaseField
	private Long provinceId;

	@DatabaseField
	private String name;

	public Long getId() {
		return id;
	}

	public Long getCityId() {
		return cityId;
	}

	public void setCityId(Long cityId) {
		this.cityId = cityId;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
