/*
 * Binds BaseWithDataSo to OrderSo so an order payload deserializes into a concrete, fully typed
 * class.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDataSo extends BaseWithDataSo<OrderSo> {

    private static final long serialVersionUID = 1L;

}
