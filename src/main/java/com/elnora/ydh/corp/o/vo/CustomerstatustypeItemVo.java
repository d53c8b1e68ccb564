/*
 * Immutable option pair: name and value are set only by the constructor, and there are no setters.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 订货账号状态选项：名称和查询用的状态值（null 全部，0 已开通，1 禁用，-1 未开通）
 */
public class CustomerstatustypeItemVo extends BaseVo {
	private static final long serialVersionUID = 1L;

	private String name;

	/**
	 * Integer rather than int so that the all option can hold null.
	 */
	private Integer value;

	public CustomerstatustypeItemVo(String name, Integer value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public Integer getValue() {
		return value;
	}
}
