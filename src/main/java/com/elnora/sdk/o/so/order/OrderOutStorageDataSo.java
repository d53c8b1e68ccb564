/*
 * Binds BaseWithDataSo to OrderOutStorageSo with no added fields; unknown JSON properties are
 * skipped.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderOutStorageDataSo extends BaseWithDataSo<OrderOutStorageSo> {

    private static final long serialVersionUID = 1L;

}
