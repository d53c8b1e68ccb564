/*
 * Order line model read from JSON, with all its fields inherited from OrderDetail1; unknown
 * properties are ignored.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 订单明细
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail extends OrderDetail1 {

	private static final long serialVersionUID = 1L;
}
