package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.so.LogisticsParamSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One out-storage line (the sdk's LogisticsParamSo under the name the app uses).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsParam extends LogisticsParamSo {

	private static final long serialVersionUID = 1L;

	public LogisticsParam(String productCode, double count) {
		super(productCode, count);
	}

}
