/*
 * Share-price settings for a distributor's share link: whether the share price is shown, the price
 * type and the discount rate.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 经销商分享链接用的分享价设置：是否显示分享价、价格类型和折扣率
 */
public class AgentShareLinkVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private boolean sharePriceEnable;

	/**
	 * The price type and rate are boxed, so they stay null when not given, while sharePriceEnable
	 * defaults to false.
	 */
	private Integer priceType;

	private Double discountrate;

	public boolean isSharePriceEnable() {
		return sharePriceEnable;
	}

	public void setSharePriceEnable(boolean sharePriceEnable) {
		this.sharePriceEnable = sharePriceEnable;
	}

	public Integer getPriceType() {
		return priceType;
	}

	public void setPriceType(Integer priceType) {
		this.priceType = priceType;
	}

	public Double getDiscountrate() {
		return discountrate;
	}

	public void setDiscountrate(Double discountrate) {
		this.discountrate = discountrate;
	}
}
