/*
 * Types the data of a BaseWithDataSo response as a single Product, with unknown JSON fields
 * skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailDataSo extends BaseWithDataSo<Product> {

	private static final long serialVersionUID = 1L;

}
