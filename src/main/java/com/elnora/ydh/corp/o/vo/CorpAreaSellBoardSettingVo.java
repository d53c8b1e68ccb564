/*
 * Holds the filter settings for the area sales board: region ids, a country id, province, city and
 * district, and a date range. Its id getters read through empty placeholder objects, so a missing
 * province, city or district never causes a null dereference here. Unknown JSON fields are ignored
 * when it is read.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAreaSellBoardSettingVo extends BasePo {
	private static final long serialVersionUID = 1L;

	private Long customRegionId;
	/**
	 * A new instance starts with 100000L. Reading JSON replaces this value only when a countryId
	 * value is present.
	 */
	private Long countryId=100000L;
	
	private CorpAttributionAreaVo corpAttributionAreaVo;

	
	public CorpAttributionAreaVo getCorpAttributionAreaVo() {
		return corpAttributionAreaVo;
	}

	public void setCorpAttributionAreaVo(CorpAttributionAreaVo corpAttributionAreaVo) {
		this.corpAttributionAreaVo = corpAttributionAreaVo;
	}

	public Long getCustomRegionId() {
		return customRegionId;
	}

	public void setCustomRegionId(Long customRegionId) {
		this.customRegionId = customRegionId;
	}

	private Province province;
	private City   city;
	private District district;
	private Date beginDate;
	private Date endDate;
	
	public Province getProvince() {
		return province;
	}
	
	/**
	 * Gives getProvinceId an empty Province to read from when none is set, so the id comes from a
	 * blank object instead of throwing on null.
	 */
	private Province getProvinceNotNull(){
		return province==null?new Province():province;
	}

	public void setProvince(Province province) {
		this.province = province;
	}

	public City getCity() {
		return city;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public District getDistrict() {
		return district;
	}

	public void setDistrict(District district) {
		this.district = district;
	}


	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	@JsonIgnore
	public String getAreaDesc() {
		return AppHelper.getAreaDesc(this.province,this.city,this.district);
	}
	
	public Long getProvinceId(){
		return getProvinceNotNull().getProvinceId();
	}
	public Long getDistrictId(){
		return getDistrictNotNull().getDistrictId();
	}
	private District getDistrictNotNull() {
		return district==null?new District():district;
	}

	public Long getCityId(){
		return getCityNotNull().getCityId();
	}
	private City getCityNotNull() {
		return city==null?new City():city;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}

	public Long getCountryId() {
		return countryId;
	}

	/**
	 * Unlike getAreaDesc(), this version also passes countryId and a Context into the description.
	 */
	public CharSequence getAreaDesc(Context context) {
		return AppHelper.getAreaDesc(context,this.countryId,this.province,this.city,this.district);
	}
	public CharSequence getAttributionAreaDesc(Context context) {
		    return AppHelper.getAttributionAreaDesc(context,this.corpAttributionAreaVo);
	}
}
