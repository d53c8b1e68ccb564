/*
 * One page of products, such as those last ordered, read from the response data.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 商品列表的一页(如上次订货的商品)，列表项为 data 中的商品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataVo extends GoodListDataSo {

	private static final long serialVersionUID = 1L;

	public ArrayList<Product> getItemList() {
		// A missing data object or item list gives a new empty list instead of null.
		return getData() == null || getData().getItems() == null ? new ArrayList<Product>() : getData().getItems();
	}
}
