/*
 * Holds one condition for local queries, fixed at construction; value is an untyped Object, so the
 * caller must pass a type that matches what the column stores.
 */
package com.elnora.ydh.agents.o.po;

/**
 * 本地数据库查询的一个条件：列 比较方式 值
 */
public class CriteriaForQuery {
	private String columnName;
	private CriteriaType type;
	private Object value;

	public CriteriaForQuery(String columnName, CriteriaType type, Object value) {
		this.columnName = columnName;
		this.type = type;
		this.value = value;
	}

	public String getColumnName() {
		return columnName;
	}

	public CriteriaType getType() {
		return type;
	}

	public Object getValue() {
		return value;
	}
}
