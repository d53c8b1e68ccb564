/*
 * Answer carrying the sdk's ProductCollectionSo as its data, with undeclared JSON fields ignored
 * on read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.so.product.ProductCollectionSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductCollectionDataSo extends BaseWithDataSo<ProductCollectionSo> {

	private static final long serialVersionUID = 1L;

}
