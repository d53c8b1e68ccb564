/*
 * One outbound order item read from JSON, with money, price, count, out-of-storage count and
 * not-yet-out count as nullable Doubles, text fields and one verification flag. No relation
 * between the three counts is computed or checked here; each is kept exactly as received.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 出库单里的一个商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OutboundOrderDetailVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * All amounts are boxed, so absent values are null, and unboxing them without a check throws.
	 */
	private Double money;
	private Double count;
	private String description;
	private String imgUrl;
	private Double price;
	private String productName;
	private String unitName;
	private Double outStorageCount;
	private Double unOutCount;
	/**
	 * Primitive, so it is false until set.
	 */
	private boolean noneVerified;

	public Double getMoney() {
		return money;
	}

	public void setMoney(Double money) {
		this.money = money;
	}

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public Double getOutStorageCount() {
		return outStorageCount;
	}

	public void setOutStorageCount(Double outStorageCount) {
		this.outStorageCount = outStorageCount;
	}

	public Double getUnOutCount() {
		return unOutCount;
	}

	public void setUnOutCount(Double unOutCount) {
		this.unOutCount = unOutCount;
	}

	public boolean isNoneVerified() {
		return noneVerified;
	}

	public void setNoneVerified(boolean noneVerified) {
		this.noneVerified = noneVerified;
	}

}
