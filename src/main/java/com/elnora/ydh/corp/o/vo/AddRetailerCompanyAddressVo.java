/*
 * Plain serializable holder of a customer's company address.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

/**
 * 客户公司地址：地区文案、详细地址和邮编
 */
public class AddRetailerCompanyAddressVo extends BaseVo {
	private static final long serialVersionUID = 1L;

	/**
	 * All three fields are free strings, with no format check here. A zip code with leading zeros
	 * keeps them exactly as typed.
	 */
	private String area;
	private String detailAddress;
	private String zipCode;

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}

	public String getZipCode() {
		return zipCode;
	}

	public void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
