/*
 * Plain pair of share URL strings with a getter and setter each; the addresses are neither built
 * nor checked here.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 商品分享的地址：商品页和店铺页
 */
public class ShareGoodVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String shopUrl;

	private String showUrl;

	public String getShopUrl() {
		return shopUrl;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public String getShowUrl() {
		return showUrl;
	}

	public void setShowUrl(String showUrl) {
		this.showUrl = showUrl;
	}
}
