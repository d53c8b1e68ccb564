package com.elnora.ydh.agents.o.po;

/**
 * 查询条件的比较方式
 */
public enum CriteriaType {
	/** 等于 */
	EQ,
	/** 大于 */
	GT,
	/** 小于 */
	LT
}
