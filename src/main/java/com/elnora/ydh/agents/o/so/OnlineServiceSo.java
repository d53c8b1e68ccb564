package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One contact of the online customer service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OnlineServiceSo extends BaseSo {

	private static final long serialVersionUID = 1L;

}
