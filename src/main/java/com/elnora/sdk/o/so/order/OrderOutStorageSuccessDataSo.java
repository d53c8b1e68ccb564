/*
 * Binds BaseWithDataSo to OrderOutStorageSuccessSo with no added fields; unknown JSON properties
 * are ignored.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOutStorageSuccessDataSo extends BaseWithDataSo<OrderOutStorageSuccessSo> {

	private static final long serialVersionUID = 1L;

}
