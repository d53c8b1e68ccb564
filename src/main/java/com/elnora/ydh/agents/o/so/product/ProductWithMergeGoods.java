/*
 * Declares nothing beyond serialVersionUID, so it reads JSON exactly as Product does, with unknown
 * properties ignored.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 商品列表中多规格合并后的一项(带 mg* 合并信息的商品)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithMergeGoods extends Product {

	private static final long serialVersionUID = 1L;
}
