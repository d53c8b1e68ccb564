/*
 * One field row on a screen: a name, a value and a hint shown when the value is empty. Shorter
 * constructors leave the missing parts null.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 界面上的一行字段：名称、值、未填写时的提示
 */
public class FieldVo {
	private String name;
	private String value;
	private String hint;

	public FieldVo(String name) {
		this(name, null);
	}

	public FieldVo(String name, String value) {
		this(name, value, null);
	}

	public FieldVo(String name, String value, String hint) {
		this.name = name;
		this.value = value;
		this.hint = hint;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}

	public String getHint() {
		return hint;
	}
}
