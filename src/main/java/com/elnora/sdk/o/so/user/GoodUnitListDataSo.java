/*
 * Binds a response whose data payload is a list of goods measurement units, and ignores unknown
 * fields.
 */
package com.elnora.sdk.o.so.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.so.GoodUnitSo;

import java.util.ArrayList;

/**
 * 	获取商品计量单位 list or data
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodUnitListDataSo extends BaseWithDataSo<ArrayList<GoodUnitSo>> {
	/**
	 * A fixed version id keeps the serialized form stable across recompiles.
	 */
	private static final long serialVersionUID = 1L;
}
