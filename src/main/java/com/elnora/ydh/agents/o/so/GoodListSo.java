/*
 * Specializes BaseWithListSo to Product so the list's items are typed; Jackson skips any JSON
 * field that neither class maps.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of goods under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListSo extends BaseWithListSo<Product> {

	private static final long serialVersionUID = 1L;

}
