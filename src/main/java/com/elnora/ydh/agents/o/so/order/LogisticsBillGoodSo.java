/*
 * Goods line on a logistics bill, carrying the product identity, the ordered, bought and
 * out-of-storage quantities, the unit name, an optional OrderDetail and image and bar-code
 * references. Fields are bound by plain getters and setters, and Jackson drops unknown JSON
 * properties.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseDataObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillGoodSo extends BaseDataObject {

	private static final long serialVersionUID = 1L;

	/**
	 * Boxed ids start as null until set, while the double quantities start at 0.0.
	 */
	private Long id;
	
	private Long lastProductId;
	private Long productTypeId;
	private String productCode;
	private String productName;
	/**
	 * Quantities are doubles, so fractional amounts such as 2.5 units can be held.
	 */
	private double count;
	private double buyCount;
	private double outStorageCount;
	private String unitName;
	/**
	 * The order line this goods entry belongs to, or null when none has been set.
	 */
	private OrderDetail orderDetail;
	private String description;
	private String productImageUrl;	
	private String productBarCode;	

	public String getProductBarCode() {
		return productBarCode;
	}

	public void setProductBarCode(String productBarCode) {
		this.productBarCode = productBarCode;
	}

	public Long getProductTypeId() {
		return productTypeId;
	}

	public void setProductTypeId(Long productTypeId) {
		this.productTypeId = productTypeId;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}
	
	public Long getLastProductId() {
		return lastProductId;
	}

	public void setLastProductId(Long lastProductId) {
		this.lastProductId = lastProductId;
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
	
	/**
	 * Both getUnitName and getProductUnitName return this same field. setUnitName is the only
	 * setter for it.
	 */
	public String getUnitName() {
		return unitName;
	}

	public OrderDetail getOrderDetail() {
		return orderDetail;
	}
	
	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}
	
	/**
	 * The no-argument constructor lets Jackson build the object before it calls the setters.
	 */
	public LogisticsBillGoodSo() {}
	
	public String getProductCode() {
		return productCode;
	}
	
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	
	public double getCount() {
		return count;
	}
	
	public void setCount(double count) {
		this.count = count;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public String getProductName() {
		return productName;
	}
	
	public void setProductName(String productName) {
		this.productName = productName;
	}
	
	public String getProductUnitName() {
		return unitName;
	}
	
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

}
