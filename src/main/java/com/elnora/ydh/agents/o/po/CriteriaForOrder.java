/*
 * Holds one ordering term for local queries; it is set only through the constructor and has no
 * setters, so a built instance does not change.
 */
package com.elnora.ydh.agents.o.po;

/**
 * 本地数据库查询的排序：列、是否升序
 */
public class CriteriaForOrder {
	private String columnName;
	private boolean ascending;

	public CriteriaForOrder(String columnName, boolean ascending) {
		this.columnName = columnName;
		this.ascending = ascending;
	}

	public String getColumnName() {
		return columnName;
	}

	public boolean isAscending() {
		return ascending;
	}
}
