/*
 * A product brand that carries a selected flag for brand-list screens.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.product.CommodityBrandSo;

/**
 * 商品品牌，带列表中的选中标记
 */
public class CommodityBrandVo extends CommodityBrandSo {

	private static final long serialVersionUID = 1L;

	/** 是否选中 */
	private boolean falg;

	public boolean isFalg() {
		return falg;
	}

	public void setFalg(boolean falg) {
		this.falg = falg;
	}
}
