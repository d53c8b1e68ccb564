/*
 * Holds the single flag that tells whether a product name already exists.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * 判断商品名称是否存在
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductNameIsExistSo extends BaseSo {
	/**
	 * 		是否存在
	 */
	public boolean isExist;


	/**
	 * Returns false when the response omitted the flag, because the primitive field defaults to
	 * false.
	 */
	public boolean isExist() {
		return isExist;
	}

	public void setIsExist(boolean isExist) {
		this.isExist = isExist;
	}
}
