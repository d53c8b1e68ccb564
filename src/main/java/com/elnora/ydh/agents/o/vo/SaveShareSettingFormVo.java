/*
 * Form data for saving share settings, checked by validate before submission; apart from that
 * check, the fields are plain nullable properties.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 保存分享设置的表单：分享价类型（0 市场价折扣，1 订货价折扣，2 不显示价格）、折扣率和店铺联系信息
 */
public class SaveShareSettingFormVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Integer priceType;

	private Double discountrate;

	private String contactor;

	private String contactPhone;

	private String shopName;

	/**
	 * 按折扣显示分享价时，折扣率要大于0且不超过1（界面上为百分数）
	 */
	public void validate() {
		if (priceType == null) {
			// Failures are reported as RuntimeException carrying the user-facing message.
			throw new RuntimeException("请选择分享价");
		}
		// The null check above must come first because priceType != 2 unboxes the Integer. Any
		// type other than 2 needs a rate in (0, 1]: for example, 0.85 passes, while null, 0 or 1.2
		// throws. Type 2 skips the rate entirely, so discountrate may stay null.
		if (priceType != 2 && (discountrate == null || discountrate <= 0 || discountrate > 1)) {
			throw new RuntimeException("分享价折扣必须大于0且不超过100");
		}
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

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}
}
