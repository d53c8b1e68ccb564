/*
 * One delivery bill item read from JSON: product code, name, bar code, unit, count, description
 * and an image URL, plus three verification flags. The flags are independent booleans with their
 * own setters. Nothing here keeps them mutually exclusive, so a caller changing one decides what
 * happens to the other two.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 送货单里的一个商品，及其核验结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillDetailsVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;
	/**
	 * Boxed Double, so a missing count is null, and unboxing it to double would throw.
	 */
	private Double count;
	private String description;
	/**
	 * The getter and setter keep the underscore, so the bean property name stays imgUrl_200.
	 */
	private String imgUrl_200;
	private String productCode;
	private String productName;
	private String productBarCode;
	private String unitName;
	/**
	 * Primitive booleans start false, so a fresh item has all three flags false until a setter
	 * changes them.
	 */
	private boolean noneVerified;
	private boolean verifiedSuccess;
	private boolean verifiedError;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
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

	public String getImgUrl_200() {
		return imgUrl_200;
	}

	public void setImgUrl_200(String imgUrl_200) {
		this.imgUrl_200 = imgUrl_200;
	}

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

	public String getProductBarCode() {
		return productBarCode;
	}

	public void setProductBarCode(String productBarCode) {
		this.productBarCode = productBarCode;
	}

	public String getUnitName() {
		return unitName;
	}

	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}

	public boolean isNoneVerified() {
		return noneVerified;
	}

	public void setNoneVerified(boolean noneVerified) {
		this.noneVerified = noneVerified;
	}

	public boolean isVerifiedSuccess() {
		return verifiedSuccess;
	}

	public void setVerifiedSuccess(boolean verifiedSuccess) {
		this.verifiedSuccess = verifiedSuccess;
	}

	public boolean isVerifiedError() {
		return verifiedError;
	}

	public void setVerifiedError(boolean verifiedError) {
		this.verifiedError = verifiedError;
	}

}
