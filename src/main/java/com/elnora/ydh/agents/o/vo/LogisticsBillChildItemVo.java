/*
 * One product on a logistics bill (an out-storage or delivery bill), read from JSON. It holds the
 * product details plus the bought, already shipped and bill quantities. Two quantities that the
 * user can edit, out-storage and confirmed delivery, are kept out of JSON. Each editable quantity
 * stays null until it is set, and until then its getter falls back to the bill quantity.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.util.NumberUtils;

/**
 * 物流单(出库/发货单)中的一个商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillChildItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/**
	 * Product details as sent by the server, shown on the bill row.
	 */
	private String productCode;

	private String productName;

	private String productUnitName;

	private String productBarCode;

	private String description;

	private String productImageUrl;

	private Long productTypeId;

	/** 订购数量 */
	private double buyCount;

	/** 已出库数量 */
	private double outStorageCount;

	/** 本单数量 */
	private double count;

	/** 本次出库数量(界面上修改) */
	@JsonIgnore
	protected Double countOutStorage;

	/** 本次确认发货数量(界面上修改) */
	@JsonIgnore
	protected Double countConfirmDeliver;

	public String getProductCode() {
		return productCode;
	}

	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductUnitName() {
		return productUnitName;
	}

	public void setProductUnitName(String productUnitName) {
		this.productUnitName = productUnitName;
	}

	public String getProductBarCode() {
		return productBarCode;
	}

	public void setProductBarCode(String productBarCode) {
		this.productBarCode = productBarCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public double getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(double buyCount) {
		this.buyCount = buyCount;
	}

	public double getOutStorageCount() {
		return outStorageCount;
	}

	public void setOutStorageCount(double outStorageCount) {
		this.outStorageCount = outStorageCount;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	/**
	 * The bill quantity formatted through NumberUtils.toIntString.
	 */
	public CharSequence getCountDesc() {
		return NumberUtils.toIntString(getCount());
	}

	/** 本次出库数量，未修改时为本单数量 */
	@JsonIgnore
	public Double getCountOutStorage() {
		// For example, with count 5 and no edit this returns 5.0, and after setCountOutStorage(3)
		// it returns 3.0.
		return countOutStorage != null ? countOutStorage : getCount();
	}

	/**
	 * The setter takes a primitive, so an edit cannot be turned back into null through it.
	 */
	@JsonIgnore
	public void setCountOutStorage(double countOutStorage) {
		this.countOutStorage = countOutStorage;
	}

	@JsonIgnore
	public CharSequence getCountOutStorageDesc() {
		// Formats the effective out-storage quantity, which is the edited one or else the bill
		// quantity.
		return NumberUtils.toIntString(getCountOutStorage());
	}

	/** 本次确认发货数量，未修改时为本单数量 */
	@JsonIgnore
	public Double getCountConfirmDeliver() {
		// Uses the same fallback to the bill quantity as getCountOutStorage, but keeps its own
		// separate edit.
		return countConfirmDeliver != null ? countConfirmDeliver : getCount();
	}

	@JsonIgnore
	public void setCountConfirmDeliver(double countConfirmDeliver) {
		this.countConfirmDeliver = countConfirmDeliver;
	}
}
