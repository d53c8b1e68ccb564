/*
 * Null-tolerant check of a product's collection flag, where a null product or a null flag counts
 * as false.
 */
package com.elnora.ydh.agents.helper;

import com.elnora.ydh.agents.o.so.product.Product;

/**
 * 商品(规格)数据的判断
 */
public class ProductSoHelper {

	/** 已收藏；没有商品或服务端没给出时为未收藏 */
	public static boolean isProductCollection(Product product) {
		return product != null && Boolean.TRUE.equals(product.getIsProductCollection());
	}
}
