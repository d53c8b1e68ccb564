/*
 * Holds a retailer's additional details as plain strings with getters and setters.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class AddRetailerAdditionalInfoVo extends BaseVo {
	private String retailerCoding;
	/**
	 * Stored as text, not a Date, so its format is whatever the code that fills it uses; nothing
	 * here parses or checks it.
	 */
	private String signTime;
	private String companyPhone;
	private String companyFax;
	private String logisticsCode;
	/**
	 * Free-form text with no constraints applied by this class.
	 */
	private String standbyInfo;
	public String getRetailerCoding() {
		return retailerCoding;
	}
	public void setRetailerCoding(String retailerCoding) {
		this.retailerCoding = retailerCoding;
	}
	public String getSignTime() {
		return signTime;
	}
	public void setSignTime(String signTime) {
		this.signTime = signTime;
	}
	public String getCompanyPhone() {
		return companyPhone;
	}
	public void setCompanyPhone(String companyPhone) {
		this.companyPhone = companyPhone;
	}
	public String getCompanyFax() {
		return companyFax;
	}
	public void setCompanyFax(String companyFax) {
		this.companyFax = companyFax;
	}
	public String getLogisticsCode() {
		return logisticsCode;
	}
	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}
	public String getStandbyInfo() {
		return standbyInfo;
	}
	public void setStandbyInfo(String standbyInfo) {
		this.standbyInfo = standbyInfo;
	}
}
