/*
 * One user permission, identified only by its id and mapped from JSON with unknown fields skipped.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 用户拥有的一项权限
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RightVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so an id missing from the JSON stays null rather than 0.
	 */
	private Integer id;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}
}
