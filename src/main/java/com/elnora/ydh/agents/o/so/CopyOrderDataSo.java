/*
 * Types the data of a BaseWithDataSo response as an ArrayList of OrderDetail, with unknown JSON
 * fields skipped during parsing.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CopyOrderDataSo extends BaseWithDataSo<ArrayList<OrderDetail>> {

	private static final long serialVersionUID = 1L;

}
