/*
 * Server answer carrying one Order as its data; JSON fields not declared here are ignored when
 * read.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDataSo extends BaseWithDataSo<Order> {

	private static final long serialVersionUID = 1L;

}
