/*
 * Response wrapper whose payload is a single CorpAttributionAreaSo entry rather than a list or
 * map.
 */
package com.elnora.sdk.o.so.area;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * Unknown JSON properties are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpAddRetailerAttributionDataSo extends BaseWithDataSo<CorpAttributionAreaSo> {

	private static final long serialVersionUID = 1L;

}
