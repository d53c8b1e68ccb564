/*
 * Holds the filters for a retailer search: code-or-name text, a selected province, city and
 * district, a customer type, a status code, a country id and a custom region id. The id getters
 * unwrap each selected object to its id and return null when nothing is chosen. The description
 * getters turn the selections into display text through AppHelper.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.po.BasePo;
import com.elnora.ydh.agents.o.po.City;
import com.elnora.ydh.agents.o.po.District;
import com.elnora.ydh.agents.o.po.Province;

public class SearchRetailerCriteriaVo extends BasePo{

	private static final long serialVersionUID = 1L;

	private String codeOrName;
	private Province currentProvince;
	private City currentCity;
	private District currentDistrict;
	private CorpCustomerTypeVo corpCustomerTypeVo;
	private Integer customerStatusType;
	public Integer getCustomerStatusType() {
		return customerStatusType;
	}
	
	/**
	 * Returns null, not the text "null", when no status is chosen.
	 */
	public String getCustomerStatusTypeString(){
		return customerStatusType==null?null:customerStatusType.toString();
	}
	
	public void setCustomerStatusType(Integer customerStatusType) {
		this.customerStatusType = customerStatusType;
	}

	public CorpCustomerTypeVo getCorpCustomerTypeVo() {
		return corpCustomerTypeVo;
	}
	
	public void setCorpCustomerTypeVo(CorpCustomerTypeVo corpCustomerTypeVo) {
		this.corpCustomerTypeVo = corpCustomerTypeVo;
	}
	public String getCodeOrName() {
		return codeOrName;
	}
	public void setCodeOrName(String codeOrName) {
		this.codeOrName = codeOrName;
	}
	
	public Province getCurrentProvince() {
		return currentProvince;
	}
	public void setCurrentProvince(Province currentProvince) {
		this.currentProvince = currentProvince;
	}
	public City getCurrentCity() {
		return currentCity;
	}
	public void setCurrentCity(City currentCity) {
		this.currentCity = currentCity;
	}
	public District getCurrentDistrict() {
		return currentDistrict;
	}
	public void setCurrentDistrict(District currentDistrict) {
		this.currentDistrict = currentDistrict;
	}
	
	private Long countryId;

	public Long getCountryId() {
		return countryId;
	}

	public void setCountryId(Long countryId) {
		this.countryId = countryId;
	}
	
	public String getAreaDesc(){
		// Country id 900000 bypasses the province, city and district and yields the fixed label.
		// Any other id, or a null one, goes to AppHelper.
		if(countryId!=null && countryId == 900000L){
			return "其它地区";
		}else{
			return AppHelper.getAreaDesc(currentProvince, currentCity, currentDistrict);
		}
	}
	
	public CharSequence getCustomerTypeDesc(){
		return AppHelper.getCustomerTypeDesc(corpCustomerTypeVo);
	}
	
	public Long getCustomertypeId(){
		return corpCustomerTypeVo==null?null:corpCustomerTypeVo.getId();
	}

	
	public Long getProvinceId(){
		return currentProvince==null?null:currentProvince.getProvinceId();
	}
	
	public Long getCityId(){
		return currentCity==null?null:currentCity.getCityId();
	}

	public Long getDistrictId(){
		return currentDistrict==null?null:currentDistrict.getDistrictId();
	}

	/**
	 * Unlike the no-argument getAreaDesc, this overload passes countryId and the Context to
	 * AppHelper without checking the id itself.
	 */
	public CharSequence getAreaDesc(Context context) {
		return  AppHelper.getAreaDesc(context, countryId, currentProvince, currentCity, currentDistrict);
	}

	public Long getCustomRegionId() {
		return customRegionId;
	}


	public void setCustomRegionId(Long customRegionId) {
		this.customRegionId = customRegionId;
	}

	private Long customRegionId;

	public CharSequence getCustomerStatusName() {
		// Status codes map as follows: null gives the "all" label, 0 the enabled label, 1 the
		// disabled label and -1 the not-enabled label. Any other code yields null, so callers that
		// display the result must handle null.
		return customerStatusType==null?"全部":customerStatusType==0?"已开通":customerStatusType==1?"禁用":customerStatusType==-1?"未开通":null;
	}
	
}
