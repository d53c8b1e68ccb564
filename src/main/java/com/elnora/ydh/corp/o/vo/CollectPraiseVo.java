/*
 * Plain serializable holder of a tool code and a type.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 给工具箱里尚未开放的工具点赞：工具编号（如 T_003）和类型
 */
public class CollectPraiseVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String appCode;

	/**
	 * Boxed Integer, so type stays null until set, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer type;

	public String getAppCode() {
		return appCode;
	}

	public void setAppCode(String appCode) {
		this.appCode = appCode;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}
}
