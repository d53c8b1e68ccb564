/*
 * Page of Order entries, typed through BaseWithListSo; Jackson skips JSON fields that this class
 * and its parents do not declare.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.so.order.Order;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A page of orders under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListSo extends BaseWithListSo<Order> {

	private static final long serialVersionUID = 1L;

}
