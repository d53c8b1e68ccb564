/*
 * Holds the logged-in user's profile and company data as read from JSON; unknown JSON fields are
 * ignored. Order settings are not stored directly but derived from the nested company object
 * through null-safe accessors. Region objects are excluded from JSON. Their setters keep the
 * matching numeric ids in step, and those ids are what getAddressArea later resolves through a
 * CommonManager.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;
import com.elnora.ydh.agents.o.so.company.CompanySo;
import com.elnora.ydh.agents.o.so.company.CompanyVo;
import com.quavanor.mobile.util.NumberUtils;

import java.util.Date;

/**
 * 当前登录的用户（服务端 /user/user_detail.json 返回的用户信息）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserVo extends UserVoWithRights {

	private static final long serialVersionUID = 1L;
	/** 登录用户名 */
	private String userName;
	/** 名称 */
	private String name;
	/** 姓名 */
	private String realName;
	/** 职位 */
	private String position;
	/** 电话 */
	private String phone;
	/** 手机 */
	private String mobile;
	/** 邮箱 */
	private String email;
	/** QQ */
	private String qq;
	/** 省编号 */
	private Long provinceId;
	/** 市编号 */
	private Long cityId;
	/** 区/县编号 */
	private Long districtId;
	/** 详细地址 */
	private String address;
	/** 邮编 */
	private String zipcode;
	/** 传真 */
	private String fax;
	/** 开户名称 */
	private String bankName;
	/** 开户银行 */
	private String bank;
	/** 银行账号 */
	private String bankAccount;
	/** 税号 */
	private String taxNum;
	/** 发票抬头 */
	private String invoice;
	/** 客户级别 */
	private CustomerTypeSo customerType;
	/** 客户级别名称 */
	private String customerTypeName;
	/** 签约开始日期 */
	private Date beginSign;
	/** 签约结束日期 */
	private Date endSign;
	/** 公司名称 */
	private String companyName;
	/** 公司电话 */
	private String companyPhone;
	/** 公司传真 */
	private String companyFax;
	/** 公司邮编 */
	private String companyZipcode;
	/** 公司地址 */
	private String companyAddress;
	/** 公司所在地区 */
	private String companyArea;
	/** 行业类别 */
	private String companyBusinessTypeName;
	/** 对外联系人 */
	private String companyLinkman;
	/** 对外联系人QQ */
	private String companyLinkmanQq;
	/** 对外联系人手机 */
	private String companyLinkmanMobile;
	/** 对外联系人职位 */
	private String companyLinkmanPosition;
	/** 对外联系人邮箱 */
	private String companyLinkmanMail;
	/** 所属公司及其订货设置 */
	private CompanyVo company;

	/** 选择的地区，保存时取其编号 */
	@JsonIgnore
	private Province province;
	@JsonIgnore
	private City city;
	@JsonIgnore
	private District district;

	/**
	 * 所在地区的名称（省市区），地区数据由 commonManager 按编号查找
	 */
	@JsonIgnore
	public String getAddressArea(CommonManager commonManager) {
		// Region objects are never filled from JSON, so after parsing only the ids are known; each
		// id is looked up only when present. A null id passes null for that level to
		// AppHelper.getAreaDesc. For example, a user with only provinceId set gets a description
		// built from the province alone.
		Province province = provinceId == null ? null : commonManager.getProvince(provinceId);
		City city = cityId == null ? null : commonManager.getCity(cityId);
		District district = districtId == null ? null : commonManager.getDistrict(districtId);
		return AppHelper.getAreaDesc(province, city, district);
	}

	/**
	 * Returns the raw company settings, which may be null; the is/get methods below wrap it with
	 * null checks.
	 */
	public CompanyVo getCompany() {
		return company;
	}

	/**
	 * 以下订货设置都取自所属公司，没有公司信息时为不启用或0
	 */
	@JsonIgnore
	public boolean isMultiMarketPriceBoolean() {
		// The && short-circuits, so company.getIsMultiMarketPrice() is never called on a null
		// company. NumberUtils.isTrue decides how the raw flag value maps to true.
		return company != null && NumberUtils.isTrue(company.getIsMultiMarketPrice());
	}

	@JsonIgnore
	public boolean isUseInventory() {
		// Inventory use is judged by CompanySo.isUseInventory on the raw value rather than
		// NumberUtils.isTrue, so its truth rule lives in CompanySo.
		return company != null && CompanySo.isUseInventory(company.getIsUseInventory());
	}

	/**
	 * 库存只显示有或无
	 */
	@JsonIgnore
	public boolean isInventoryShowYesOrNo() {
		// The raw show type is first normalised by CompanySo.getInventoryAgentShowType and then
		// compared with a constant. isInventoryShowCount uses the same normalisation, so changing
		// that method affects both checks.
		return company != null && CompanySo.getInventoryAgentShowType(company.getInventoryAgentShowType()) == CompanySo.INVENTORY_SHOW_YES_OR_NO;
	}

	/**
	 * 库存显示具体数量
	 */
	@JsonIgnore
	public boolean isInventoryShowCount() {
		return company != null && CompanySo.getInventoryAgentShowType(company.getInventoryAgentShowType()) == CompanySo.INVENTORY_SHOW_COUNT;
	}

	/**
	 * 价格是否含税
	 */
	@JsonIgnore
	public boolean isTaxation() {
		return company != null && NumberUtils.isTrue(company.getTaxation());
	}

	@JsonIgnore
	public double getTaxrate() {
		// Returns 0 when there is no company, so callers multiplying by the rate get no tax
		// instead of a NullPointerException.
		return company == null ? 0 : company.getTaxrate();
	}

	@JsonIgnore
	public double getAddValueTaxrate() {
		// Same fallback to 0 as getTaxrate, applied to the value-added tax rate.
		return company == null ? 0 : company.getAddValueTaxrate();
	}

	@JsonIgnore
	public boolean isAddValueInvoice() {
		return company != null && NumberUtils.isTrue(company.getIsAddValueInvoice());
	}

	@JsonIgnore
	public boolean isOrderFreight() {
		return company != null && NumberUtils.isTrue(company.getIsOrderFreight());
	}

	@JsonIgnore
	public boolean isUseLogisticCompanyBoolean() {
		return company != null && NumberUtils.isTrue(company.getIsUseLogisticCompany());
	}

	@JsonIgnore
	public boolean isUseProductImage() {
		return company != null && NumberUtils.isTrue(company.getIsUseProductImage());
	}

	@JsonIgnore
	public CharSequence getBeginSignDesc() {
		// An unset date gives an empty string rather than null, so the result can be shown
		// directly; a set date is formatted by AppHelper.
		return beginSign == null ? "" : AppHelper.getDateFormatString(beginSign);
	}

	@JsonIgnore
	public CharSequence getEndSignDesc() {
		// Same rule as getBeginSignDesc, applied to the end of the signing period.
		return endSign == null ? "" : AppHelper.getDateFormatString(endSign);
	}

	@JsonIgnore
	public Province getProvince() {
		return province;
	}

	/**
	 * 同时改为该省的编号
	 */
	public void setProvince(Province province) {
		this.province = province;
		// Keeping provinceId in step matters because getProvinceId and getAddressArea read the id,
		// not this ignored object. Passing null clears both values together.
		this.provinceId = province == null ? null : province.getProvinceId();
	}

	@JsonIgnore
	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
		// Same pairing as setProvince: the city id follows the city object, null included.
		this.cityId = city == null ? null : city.getCityId();
	}

	@JsonIgnore
	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
		// Same pairing again for the district and its id.
		this.districtId = district == null ? null : district.getDistrictId();
	}

	public String getUserName() {
		return userName;
	}

	public String getName() {
		return name;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	/**
	 * This class has no setter for the id; within it the id changes only through setProvince.
	 */
	public Long getProvinceId() {
		return provinceId;
	}

	public Long getCityId() {
		return cityId;
	}

	public Long getDistrictId() {
		return districtId;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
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

	public String getTaxNum() {
		return taxNum;
	}

	public void setTaxNum(String taxNum) {
		this.taxNum = taxNum;
	}

	public String getInvoice() {
		return invoice;
	}

	public void setInvoice(String invoice) {
		this.invoice = invoice;
	}

	public CustomerTypeSo getCustomerType() {
		return customerType;
	}

	public String getCustomerTypeName() {
		return customerTypeName;
	}

	public Date getBeginSign() {
		return beginSign;
	}

	public Date getEndSign() {
		return endSign;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyPhone() {
		return companyPhone;
	}

	public String getCompanyFax() {
		return companyFax;
	}

	public String getCompanyZipcode() {
		return companyZipcode;
	}

	public String getCompanyAddress() {
		return companyAddress;
	}

	public String getCompanyArea() {
		return companyArea;
	}

	public String getCompanyBusinessTypeName() {
		return companyBusinessTypeName;
	}

	public String getCompanyLinkman() {
		return companyLinkman;
	}

	public String getCompanyLinkmanQq() {
		return companyLinkmanQq;
	}

	public String getCompanyLinkmanMobile() {
		return companyLinkmanMobile;
	}

	public String getCompanyLinkmanPosition() {
		return companyLinkmanPosition;
	}

	public String getCompanyLinkmanMail() {
		return companyLinkmanMail;
	}
}
