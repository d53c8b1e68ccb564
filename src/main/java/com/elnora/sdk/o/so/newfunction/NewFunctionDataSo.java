/*
 * Binds JSON into BaseWithDataSo typed to NewFunctionSo, skipping rather than rejecting JSON keys
 * it has no property for.
 */
package com.elnora.sdk.o.so.newfunction;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NewFunctionDataSo extends BaseWithDataSo<NewFunctionSo>{

	private static final long serialVersionUID = 1L;

}
