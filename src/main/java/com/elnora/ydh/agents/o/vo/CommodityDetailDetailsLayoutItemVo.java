/*
 * One name/content row in the details section of a product page.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 商品详情"详细信息"中的一行：名称和内容
 */
public class CommodityDetailDetailsLayoutItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String key;

	/**
	 * The content is a CharSequence rather than a String, so formatted text can be stored.
	 */
	private CharSequence value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public CharSequence getValue() {
		return value;
	}

	public void setValue(CharSequence value) {
		this.value = value;
	}
}
