/*
 * Describes one promotion gift that Jackson reads from the response, plus a client-side
 * calculateCount that never goes to or comes from JSON. The IGift methods forward to the nested
 * product and return null when it is absent. getCalculateCountString formats the computed count
 * through NumberUtils.toIntString.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.IGift;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.util.NumberUtils;

/**
 * 促销的赠品：赠送的商品和每满足一次赠送的数量；calculateCount 是按下单数量算出的赠送总数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSo extends BaseSo implements IGift {

	private static final long serialVersionUID = 1L;

	private Double count;

	private Product product;

	/**
	 * Ignored by Jackson on the field and on both accessors, so the computed total never appears
	 * in JSON. It stays 0 until a caller sets it.
	 */
	@JsonIgnore
	private double calculateCount;

	public Double getCount() {
		return count;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	@JsonIgnore
	public double getCalculateCount() {
		return calculateCount;
	}

	@JsonIgnore
	public void setCalculateCount(double calculateCount) {
		this.calculateCount = calculateCount;
	}

	/** 赠品的商品(规格)ID */
	@JsonIgnore
	public Long getProductId() {
		// Null when there is no product; otherwise the product's own id, which may itself be null.
		return product == null ? null : product.getId();
	}

	@Override
	public String getCalculateCountString() {
		return NumberUtils.toIntString(calculateCount);
	}

	@Override
	public String getProductName(Context context) {
		return product == null ? null : product.getName();
	}

	@Override
	public String getProductProductUnitName() {
		return product == null ? null : product.getProductUnitName();
	}

	@Override
	public String getProductCode() {
		return product == null ? null : product.getCode();
	}

	@Override
	public String getImgUrl200Whole(Context context) {
		return product == null ? null : product.getImgUrl200Whole(context);
	}
}
