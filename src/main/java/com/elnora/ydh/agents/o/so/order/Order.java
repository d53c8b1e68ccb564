/*
 * Order model read from JSON, with all its fields inherited from Order1; unknown properties are
 * ignored.
 */
package com.elnora.ydh.agents.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 订单(订货单、退货单)
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Order extends Order1 {

	private static final long serialVersionUID = 1L;
}
