/*
 * Adds only a serialVersionUID to ProductTagsSo; all of its fields come from that class.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.ProductTagsSo;

/**
 * 商品标签(搜索页按标签查找)
 */
public class ProductTagsVo extends ProductTagsSo {

	private static final long serialVersionUID = 1L;
}
