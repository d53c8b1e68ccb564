/*
 * Holds one specification entry as a key string and a value string; both fields are public, so
 * callers can skip the accessors, which add no checks.
 */
package com.elnora.ydh.agents.o.vo;

public class GoodsPropertyKeyVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	//规格内容
	public String goodsPropertyKey;
	//规格值
	public String goodsPropertyValue;

	public String getGoodsPropertyValue() {
		return goodsPropertyValue;
	}

	public void setGoodsPropertyValue(String goodsPropertyValue) {
		this.goodsPropertyValue = goodsPropertyValue;
	}

	public String getGoodsPropertyKey() {
		return goodsPropertyKey;
	}

	public void setGoodsPropertyKey(String goodsPropertyKey) {
		this.goodsPropertyKey = goodsPropertyKey;
	}
}
