/*
 * Represents one customer row deserialised from JSON, with contact, bank, invoice, tax and region
 * data kept as plain fields and unknown properties skipped. The custom region id, customer type
 * and signing dates have setters but no raw getters. The type, the signing dates and the account
 * status are read only through derived display getters. These getters turn the nested type into
 * its name, the numeric status into a label and the dates into formatted strings. Each returns
 * null when its source is missing or matches no known value, so views must allow null text.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.adapter.IAdapterData;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

/**
 * 客户列表（/customer/customer_list.json）中的一个客户。
 * customerStatus：0 已开通订货账号，1 禁用，-1 未开通；customerType 为客户级别，customRegion 为归属区域；
 * receiptInfoVo 为打开详情前另行加载的收货地址。列表按客户id查找行（IAdapterData）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerVo extends BaseVo implements IAdapterData {
	private static final long serialVersionUID = 1L;

	/**
	 * Boxed, so a row without an id keeps null instead of 0.
	 */
	private Long id;
	private String name;
	private String code;
	private String userName;
	private String realName;
	private String mobile;
	private String phone;
	private String fax;
	private String email;
	private String qq;
	private String position;
	private String zipcode;
	private String address;
	private String area;
	private String logisticsCode;
	private String extra;
	private String bankName;
	private String bank;
	private String bankAccount;
	private String invoice;
	private String taxNum;
	/**
	 * The region ids are primitive longs, so an id absent from the JSON reads as 0 rather than
	 * null.
	 */
	private long countryId;
	private long provinceId;
	private long cityId;
	private long districtId;
	/**
	 * Only written here; no method in this class reads it back.
	 */
	private long customRegionId;
	private CorpAttributionAreaSo customRegion;
	/**
	 * Read only through getCustomerTypeName, which exposes just the type's name.
	 */
	private CustomerTypeSo customerType;
	/**
	 * Primitive int, so a missing status deserialises as 0 and getCustomerStatusName then reports
	 * it with the 0 label.
	 */
	private int customerStatus;
	/**
	 * The raw dates are read only through getBeginSignDesc and getEndSignDesc.
	 */
	private Date beginSign;
	private Date endSign;
	private ReceiptInfoVo receiptInfoVo;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getLogisticsCode() {
		return logisticsCode;
	}

	public void setLogisticsCode(String logisticsCode) {
		this.logisticsCode = logisticsCode;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBank() {
		return bank;
	}

	public void setBank(String bank) {
		this.bank = bank;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public long getCountryId() {
		return countryId;
	}

	public void setCountryId(long countryId) {
		this.countryId = countryId;
	}

	public long getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(long provinceId) {
		this.provinceId = provinceId;
	}

	public long getCityId() {
		return cityId;
	}

	public void setCityId(long cityId) {
		this.cityId = cityId;
	}

	public long getDistrictId() {
		return districtId;
	}

	public void setDistrictId(long districtId) {
		this.districtId = districtId;
	}

	public void setCustomRegionId(long customRegionId) {
		this.customRegionId = customRegionId;
	}

	public CorpAttributionAreaSo getCustomRegion() {
		return customRegion;
	}

	public void setCustomRegion(CorpAttributionAreaSo customRegion) {
		this.customRegion = customRegion;
	}

	public void setCustomerType(CustomerTypeSo customerType) {
		this.customerType = customerType;
	}

	public int getCustomerStatus() {
		return customerStatus;
	}

	public void setCustomerStatus(int customerStatus) {
		this.customerStatus = customerStatus;
	}

	public void setBeginSign(Date beginSign) {
		this.beginSign = beginSign;
	}

	public void setEndSign(Date endSign) {
		this.endSign = endSign;
	}

	public ReceiptInfoVo getReceiptInfoVo() {
		return receiptInfoVo;
	}

	/**
	 * Stays null until a caller sets it; nothing in this class loads or fills it.
	 */
	public void setReceiptInfoVo(ReceiptInfoVo receiptInfoVo) {
		this.receiptInfoVo = receiptInfoVo;
	}

	public String getCustomerTypeName() {
		// A null type yields null instead of throwing.
		return customerType == null ? null : customerType.getName();
	}

	public String getCustomerStatusName() {
		// Only the codes 0, 1 and -1 have labels; any other code, for example 2, falls through the
		// chained conditions to null.
		return customerStatus == 0 ? "已开通" : customerStatus == 1 ? "禁用" : customerStatus == -1 ? "未开通" : null;
	}

	/**
	 * 签约开始、结束日期，格式 yyyy-MM-dd；未设置时为 null
	 */
	public String getBeginSignDesc() {
		// Checks for null first, so the formatter is only ever given a set date.
		return beginSign == null ? null : AppHelper.getDateFormatString(beginSign);
	}

	public String getEndSignDesc() {
		// Same rule as the begin date: null in, null out, otherwise formatted through
		// AppHelper.getDateFormatString.
		return endSign == null ? null : AppHelper.getDateFormatString(endSign);
	}
}
