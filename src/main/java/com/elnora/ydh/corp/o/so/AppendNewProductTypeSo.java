/*
 * Carries the id and name of a product category. CorpAppendCommodityItemVo.validate requires an
 * instance of this class to be set before a product can be saved.
 */
package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 新增商品时选中的商品类别(叶子类别)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppendNewProductTypeSo extends BaseSo {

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
