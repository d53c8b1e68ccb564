/*
 * An advertisement on the product home page whose promotion info is held as an ExtendsMessageVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.AdvertisementSo;

/**
 * 商品首页的广告
 */
public class AdvertisementVo extends AdvertisementSo {

	private static final long serialVersionUID = 1L;

	private ExtendsMessageVo extendsMessageVo;

	/**
	 * Returns the field set through setExtendsMessage rather than anything stored by the parent
	 * class.
	 */
	@Override
	public ExtendsMessageVo getExtendsMessage() {
		return extendsMessageVo;
	}

	public void setExtendsMessage(ExtendsMessageVo extendsMessageVo) {
		this.extendsMessageVo = extendsMessageVo;
	}
}
