/*
 * An address being filled in for saving, or one returned by the server. Region selection works in
 * two directions. setProvince, setCity and setDistrict store the chosen object and copy its id,
 * while getAddressArea looks regions up by id through CommonManager. The region objects are
 * JsonIgnore, so only the ids travel in JSON, and after deserialization the objects are null while
 * the ids may be set.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.manager.CommonManager;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

/**
 * 收货地址（新增或修改地址时填写的内容，也是服务端保存后返回的地址）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiveVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Long id;

	/** 标签，如"公司" */
	private String label;

	/** 收货人 */
	private String contact;

	private String mobile;

	private String phone;

	/**
	 * In this class the three ids change only through JSON or through setProvince, setCity and
	 * setDistrict, and those setters keep each id in step with its object.
	 */
	private Long provinceId;

	private Long cityId;

	private Long districtId;

	/** 详细地址 */
	private String address;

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
		// Each level is looked up only when its id is set; otherwise null is passed to getAreaDesc
		// for that level.
		Province province = provinceId == null ? null : commonManager.getProvince(provinceId);
		City city = cityId == null ? null : commonManager.getCity(cityId);
		District district = districtId == null ? null : commonManager.getDistrict(districtId);
		return AppHelper.getAreaDesc(province, city, district);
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
		// Setting the province to null also clears provinceId. The city and district, and their
		// ids, are not touched.
		this.provinceId = province == null ? null : province.getProvinceId();
	}

	@JsonIgnore
	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
		// This follows the same pairing as setProvince: a null city clears cityId.
		this.cityId = city == null ? null : city.getCityId();
	}

	@JsonIgnore
	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
		// Likewise, a null district clears districtId.
		this.districtId = district == null ? null : district.getDistrictId();
	}

	public Long getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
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
}
