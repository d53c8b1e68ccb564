/*
 * Holds one promotion rule as Jackson reads it. It carries codes for its kind, thresholds by count
 * or money, the resulting discount, reduction or gifts, and nested tiers. All fields are nullable
 * wrappers, arrays or references with plain accessors and no logic, so callers interpret the
 * codes. Through multis a rule can hold further PromotionSo objects, forming a tree as deep as the
 * JSON provides.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

/**
 * 促销策略：类型(type)、方式(method)、按数量或金额(promotionBy)，满足的条件、优惠(折扣、减价、赠品)，
 * 多级促销(multis)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private Long id;
	private Integer type;
	private Integer method;
	private Integer promotionBy;
	/**
	 * Integer flag kept beside multis. Nothing in this class ties the two together, so callers
	 * must check the array for null themselves.
	 */
	private Integer isMulti;
	private Long promotionProductId;
	/**
	 * The full product is stored next to promotionProductId. The two bind independently and may be
	 * absent separately.
	 */
	private Product promotionProduct;
	/**
	 * Count thresholds are Double, so both fractional quantities and a missing value (null) can be
	 * represented.
	 */
	private Double minMeetCount;
	private Double meetCount;
	private Double promotionDiscount;
	private Double meetMoney;
	private Double promotionMoney;
	private Double minMeetMoney;
	private Double minusMoney;
	/**
	 * Each GiftSo's calculateCount is not read from JSON, so it stays 0 until computed by a
	 * caller.
	 */
	private List<GiftSo> gifts;
	/**
	 * Each tier is itself a PromotionSo and may carry its own gifts and multis. The array is null
	 * when the JSON has none.
	 */
	private PromotionSo[] multis;
	private Date endTime;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getMethod() {
		return method;
	}

	public void setMethod(Integer method) {
		this.method = method;
	}

	public Integer getPromotionBy() {
		return promotionBy;
	}

	public void setPromotionBy(Integer promotionBy) {
		this.promotionBy = promotionBy;
	}

	public Integer getIsMulti() {
		return isMulti;
	}

	public void setIsMulti(Integer isMulti) {
		this.isMulti = isMulti;
	}

	public Long getPromotionProductId() {
		return promotionProductId;
	}

	public void setPromotionProductId(Long promotionProductId) {
		this.promotionProductId = promotionProductId;
	}

	public Product getPromotionProduct() {
		return promotionProduct;
	}

	public void setPromotionProduct(Product promotionProduct) {
		this.promotionProduct = promotionProduct;
	}

	public Double getMinMeetCount() {
		return minMeetCount;
	}

	public void setMinMeetCount(Double minMeetCount) {
		this.minMeetCount = minMeetCount;
	}

	public Double getMeetCount() {
		return meetCount;
	}

	public void setMeetCount(Double meetCount) {
		this.meetCount = meetCount;
	}

	public Double getPromotionDiscount() {
		return promotionDiscount;
	}

	public void setPromotionDiscount(Double promotionDiscount) {
		this.promotionDiscount = promotionDiscount;
	}

	public Double getMeetMoney() {
		return meetMoney;
	}

	public void setMeetMoney(Double meetMoney) {
		this.meetMoney = meetMoney;
	}

	public Double getPromotionMoney() {
		return promotionMoney;
	}

	public void setPromotionMoney(Double promotionMoney) {
		this.promotionMoney = promotionMoney;
	}

	public Double getMinMeetMoney() {
		return minMeetMoney;
	}

	public void setMinMeetMoney(Double minMeetMoney) {
		this.minMeetMoney = minMeetMoney;
	}

	public Double getMinusMoney() {
		return minusMoney;
	}

	public void setMinusMoney(Double minusMoney) {
		this.minusMoney = minusMoney;
	}

	public List<GiftSo> getGifts() {
		return gifts;
	}

	public void setGifts(List<GiftSo> gifts) {
		this.gifts = gifts;
	}

	public PromotionSo[] getMultis() {
		return multis;
	}

	public void setMultis(PromotionSo[] multis) {
		this.multis = multis;
	}

	public Date getEndTime() {
		return endTime;
	}

	public void setEndTime(Date endTime) {
		this.endTime = endTime;
	}

}
