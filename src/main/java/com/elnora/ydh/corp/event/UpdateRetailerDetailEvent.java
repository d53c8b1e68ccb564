/*
 * Carries a retailer's form data (a CreateCorpCustomerVo) as an event and converts it into a
 * CorpCustomerVo. toCorpCustomerVo reads every value through getCreateCorpCustomerVo, which
 * creates an empty source on first access. Because of that, an event built with the no-argument
 * constructor or a null argument still converts. The conversion also stores the chosen region in
 * the corpAttributionAreaSo field as a side effect.
 */
package com.elnora.ydh.corp.event;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.sdk.o.so.area.CorpAttributionAreaSo;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.elnora.ydh.agents.event.BaseEventWithData;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;
import com.elnora.ydh.corp.o.vo.CreateCorpCustomerVo;

public class UpdateRetailerDetailEvent extends BaseEventWithData<CorpCustomerVo>{
	/**
	 * Source of all converted values; it may be null until getCreateCorpCustomerVo fills it with
	 * an empty instance.
	 */
	private CreateCorpCustomerVo createCorpCustomerVo = null;
	/**
	 * Overwritten on each toCorpCustomerVo call with the source's region, or with a new empty
	 * region when the source has none.
	 */
	private CorpAttributionAreaSo corpAttributionAreaSo = null;
	public UpdateRetailerDetailEvent() {
		super();
	}
	public UpdateRetailerDetailEvent(CreateCorpCustomerVo createCorpCustomerVo) {
		super();
		this.createCorpCustomerVo = createCorpCustomerVo;
	}
	
	/**
	 * Builds a new CorpCustomerVo field by field; the contact name is taken from getContactor and
	 * stored as realName.
	 */
	public CorpCustomerVo toCorpCustomerVo() {
		CorpCustomerVo corpCustomerVo = new CorpCustomerVo();
		corpCustomerVo.setName(getCreateCorpCustomerVo().getName());
		corpCustomerVo.setUserName(getCreateCorpCustomerVo().getUserName());
		corpCustomerVo.setAddress(getCreateCorpCustomerVo().getAddress());
		corpCustomerVo.setBankName(getCreateCorpCustomerVo().getBankName());
		corpCustomerVo.setBank(getCreateCorpCustomerVo().getBank());
		corpCustomerVo.setBankAccount(getCreateCorpCustomerVo().getBankAccount());
		// Sign dates are converted only when the string has text, so an empty or blank value
		// leaves the target date unset instead of being parsed.
		if (StringUtils.hasText(getCreateCorpCustomerVo().getBeginSign()))
			corpCustomerVo.setBeginSign(DateUtils.converToDate2(getCreateCorpCustomerVo().getBeginSign()));
		corpAttributionAreaSo = getCreateCorpCustomerVo().getCustomRegion();
		// A missing region is replaced by an empty object, so the target never holds a null
		// region.
		if (corpAttributionAreaSo == null)
			corpAttributionAreaSo = new CorpAttributionAreaSo();
		corpCustomerVo.setCustomRegion(corpAttributionAreaSo);
		corpCustomerVo.setCityId(getCreateCorpCustomerVo().getCityId());
		corpCustomerVo.setCode(getCreateCorpCustomerVo().getCode());
		corpCustomerVo.setCountryId(getCreateCorpCustomerVo().getCountryId());
		// Integer.parseInt throws NumberFormatException when the status string is null or not a
		// decimal integer, which aborts the whole conversion.
		corpCustomerVo.setCustomerStatus(Integer.parseInt(getCreateCorpCustomerVo().getCustomerStatus()));
		CustomerTypeSo customerTypeSo = getCreateCorpCustomerVo().getCustomerType();
		// Without a full type object, a new one carrying only the id from getCustomertypeId is
		// used in its place.
		if (customerTypeSo == null)
		{
			customerTypeSo = new CustomerTypeSo();
			customerTypeSo.setId(getCreateCorpCustomerVo().getCustomertypeId());
		}
		corpCustomerVo.setCustomerType(customerTypeSo);
		corpCustomerVo.setCustomRegionId(getCreateCorpCustomerVo().getCustomRegionId());
		corpCustomerVo.setDistrictId(getCreateCorpCustomerVo().getDistrictId());
		corpCustomerVo.setEmail(getCreateCorpCustomerVo().getEmail());
		if (StringUtils.hasText(getCreateCorpCustomerVo().getEndSign()))
			corpCustomerVo.setEndSign(DateUtils.converToDate2(getCreateCorpCustomerVo().getEndSign()));
		corpCustomerVo.setExtra(getCreateCorpCustomerVo().getExtra());
		corpCustomerVo.setFax(getCreateCorpCustomerVo().getFax());
		corpCustomerVo.setId(getCreateCorpCustomerVo().getId());
		corpCustomerVo.setInvoice(getCreateCorpCustomerVo().getInvoice());
		corpCustomerVo.setLogisticsCode(getCreateCorpCustomerVo().getLogisticsCode());
		corpCustomerVo.setMobile(getCreateCorpCustomerVo().getMobile());
		corpCustomerVo.setPosition(getCreateCorpCustomerVo().getPosition());
		corpCustomerVo.setProvinceId(getCreateCorpCustomerVo().getProvinceId());
		corpCustomerVo.setQq(getCreateCorpCustomerVo().getQq());
		corpCustomerVo.setRealName(getCreateCorpCustomerVo().getContactor());
		corpCustomerVo.setTaxNum(getCreateCorpCustomerVo().getTaxNum());
		corpCustomerVo.setZipcode(getCreateCorpCustomerVo().getZipcode());
		corpCustomerVo.setUserName(getCreateCorpCustomerVo().getUserName());
		corpCustomerVo.setPhone(getCreateCorpCustomerVo().getPhone());
		return corpCustomerVo;
	}

	/**
	 * Lazily creates and keeps an empty source, so repeated calls return the same instance.
	 */
	public CreateCorpCustomerVo getCreateCorpCustomerVo() {
		if (createCorpCustomerVo == null)
			createCorpCustomerVo = new CreateCorpCustomerVo();
		return createCorpCustomerVo;
	}

}
