/*
 * Brand reference carried inside a product: an id and a name, both nullable wrappers filled by
 * Jackson, with unknown JSON properties ignored.
 */
package com.elnora.ydh.agents.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商品的品牌
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductBrandSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private Long id;

	private String name;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
