/*
 * Plain serializable holder of one customer level.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 客户级别：名称、折扣率（小数，0.85 即 85%）、是否系统默认（"1"）和级别序号
 */
public class AddRetailerLevelVo extends BaseVo {
	private static final long serialVersionUID = 1L;

	private Long id;
	private String name;
	/**
	 * Boxed Double, so it is null when no rate was set, and unboxing it without a null check
	 * throws NullPointerException.
	 */
	private Double discountRate;
	/**
	 * The flag and the level number are strings, so compare isDefault with "1" using equals, not
	 * ==.
	 */
	private String isDefault;
	private String level;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(Double discountRate) {
		this.discountRate = discountRate;
	}

	public String getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(String isDefault) {
		this.isDefault = isDefault;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
