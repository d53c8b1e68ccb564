/*
 * Maps a province to the province table through OrmLite, keeping the local generated key apart
 * from the server's provinceId; countryId ties a province to its country, so listing one country's
 * provinces filters on that column.
 */
package com.elnora.ydh.agents.o.po;

import com.quavanor.mobile.model.BaseModel;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 省
 */
@DatabaseTable(tableName = "province")
public class Province extends BaseModel {

	private static final long serialVersionUID = 1L;

	/**
	 * Local row key only; never compare it with provinceId.
	 */
	@DatabaseField(generatedId = true)
	private Long id;

	/** 地区编号（服务端的编号） */
	@DatabaseField
	private Long provinceId;

	/** 所属国家的编号 */
	@DatabaseField
	private Long countryId;

	@DatabaseField
	private String name;

	public Long getId() {
		return id;
	}

	public Long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Long provinceId) {
		this.provinceId = provinceId;
	}

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
