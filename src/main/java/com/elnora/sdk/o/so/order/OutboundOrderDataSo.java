/*
 * Binds BaseWithDataSo to OutBoundOrderListSo, so the payload is an items list; unknown properties
 * are skipped.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutboundOrderDataSo extends BaseWithDataSo<OutBoundOrderListSo> {

    private static final long serialVersionUID = 1L;

}
