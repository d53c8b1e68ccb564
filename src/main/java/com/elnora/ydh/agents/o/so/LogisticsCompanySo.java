/*
 * Holds one logistics company as a code and a name, both plain strings; Jackson ignores any other
 * fields the server sends.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A logistics company.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsCompanySo extends BaseSo {

	private static final long serialVersionUID = 1L;

	private String code;
	private String name;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
