/*
 * Plain bean for one customer-service contact, a name and a phone number, both strings that are
 * set and read through plain accessors, with unknown JSON fields ignored.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One contact of the online customer service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceSo extends BaseSo {

	private static final long serialVersionUID = 1L;

	/** 联系人 */
	private String name;

	/** 电话 */
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

}
