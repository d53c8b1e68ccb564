/*
 * Adds boolean views over the raw flags inherited from SettingsSo. Each view is marked
 * @JsonIgnore, so Jackson neither writes these derived values nor expects them in input. Integer
 * flags go straight to NumberUtils.isTrue. String flags are null-checked and then parsed with
 * Integer.parseInt before that test.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.SettingsSo;
import com.elnora.ydh.agents.o.so.company.CompanySo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SettingsVo extends SettingsSo {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public boolean isUseInventory() {
		return CompanySo.isUseInventory(getIsUseInventory());
	}
	
	@JsonIgnore
	public boolean hasOutboundShipmentProcess() {
		// The result is true when processList contains 3 or 4, and false only when it contains
		// neither. For example, {1, 2, 3} gives true and {1, 2} gives false.
		boolean result = true;
		
		int[] processList = getProcessList();
		boolean containsOutStorageAffirm = CollectionUtils.contains(processList, 3);
		if( !containsOutStorageAffirm ) {
			boolean containsDeliverAffirm = CollectionUtils.contains(processList, 4);
			if( !containsDeliverAffirm ) {
				result = false;
			}
		}
		
		return result;
	}
	

	@JsonIgnore
	public boolean isOrderFreightBoolean() {
		return NumberUtils.isTrue(getIsOrderFreight());
	}

	@JsonIgnore
	public boolean isUseProductDefined() {
		return NumberUtils.isTrue(getIsUseProductDefined());
	}
	
	@JsonIgnore
	public boolean isEnabledCustomRegion() {
		// A null value means disabled. Otherwise the string is parsed to an int, and a non-numeric
		// value makes Integer.parseInt throw out of this method.
		return getIsEnabledCustomRegion() == null ? false : NumberUtils.isTrue(Integer.valueOf(Integer.parseInt(getIsEnabledCustomRegion())));
	}
	
	@JsonIgnore
	public boolean isUseMinQuantity() {
		return NumberUtils.isTrue(getIsUseMinQuantity());
	}
	
	@JsonIgnore
	public boolean isUseMaxQuantity() {
		return NumberUtils.isTrue(getIsUseMaxQuantity());
	}
	/**是否启用分成比例*/
	@JsonIgnore
	public boolean isEnabledCustomerShare() {
		return getIsEnabledCustomerShare() == null ? false : NumberUtils.isTrue(Integer.parseInt(getIsEnabledCustomerShare()));
	}
	/**资金账号是否启用*/
	@JsonIgnore
	public boolean isEnabledFundAccount() {
		// Same rule: a null value means disabled; a non-numeric value makes Integer.parseInt throw.
		return getIsEnabledFundAccount() == null ? false : NumberUtils.isTrue(Integer.parseInt(getIsEnabledFundAccount()));
	}
	
	@JsonIgnore
	public boolean isEnabledRatifyOrder() {
		return NumberUtils.isTrue(getIsEnabledRatifyOrder());
	}
}
