/*
 * One area entry holding an id, a level, a name, a parent id and a leaf flag, each with a plain
 * getter and setter.
 */
package com.elnora.sdk.o.so.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * Properties in the JSON that are not declared here are ignored rather than failing
 * deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAttributionAreaSo extends BaseSo{
	private static final long serialVersionUID = 1L;
	
	/**
	 * The numeric fields are boxed Long, so a property missing from the JSON leaves the field
	 * null, not 0.
	 */
	private Long id;
	
	private Long typeLevel;
	
	private String name;
	
	private Long parentTypeId;
	
	private Long leafTypeFlag;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getTypeLevel() {
		return typeLevel;
	}

	public void setTypeLevel(Long typeLevel) {
		this.typeLevel = typeLevel;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * The parent id is a plain number; this class holds no reference to another entry object.
	 */
	public Long getParentTypeId() {
		return parentTypeId;
	}

	public void setParentTypeId(Long parentTypeId) {
		this.parentTypeId = parentTypeId;
	}

	public Long getLeafTypeFlag() {
		return leafTypeFlag;
	}

	public void setLeafTypeFlag(Long leafTypeFlag) {
		this.leafTypeFlag = leafTypeFlag;
	}

}
