/*
 * Jackson-mapped freight template tied to an address id, holding a first-weight band and a
 * continued-weight band, each with its charge. Values are only stored; no fee is computed here.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

/**
 * Unknown JSON properties are skipped instead of failing deserialization, so extra server fields
 * do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AgentFreightTemplateVo extends BaseSo {
	/**
	 * Kept fixed so that serialized instances stay readable when the class changes.
	 */
	private static final long serialVersionUID = 1L;
	private Long addressId;// 地址Id
	private double firstWeight;// 首重
	private double firstMoney;// 首重运费
	private double continuedWeight;// 续重
	private double continuedMoney;// 续重运费

	public Long getAddressId() {
		return addressId;
	}

	public void setAddressId(Long addressId) {
		this.addressId = addressId;
	}

	public double getFirstWeight() {
		return firstWeight;
	}

	public void setFirstWeight(double firstWeight) {
		this.firstWeight = firstWeight;
	}

	public double getFirstMoney() {
		return firstMoney;
	}

	public void setFirstMoney(double firstMoney) {
		this.firstMoney = firstMoney;
	}

	public double getContinuedWeight() {
		return continuedWeight;
	}

	public void setContinuedWeight(double continuedWeight) {
		this.continuedWeight = continuedWeight;
	}

	public double getContinuedMoney() {
		return continuedMoney;
	}

	public void setContinuedMoney(double continuedMoney) {
		this.continuedMoney = continuedMoney;
	}

}
