/*
 * Plain form holder for a share-link request. Every field is a wrapper or reference type, so an
 * unset value stays null rather than defaulting to 0. Nothing here checks that the price is
 * positive or that expiryDate lies in the future.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.Date;

/**
 * 生成商品分享链接的表单：商品、分享价、有效期和名称（厂家分享时为联系人和电话）
 */
public class ShareUrlFormVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long commodityId;

	private Double price;

	private Date expiryDate;

	private String name;

	private String phone;

	public Long getCommodityId() {
		return commodityId;
	}

	public void setCommodityId(Long commodityId) {
		this.commodityId = commodityId;
	}

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Date getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(Date expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
