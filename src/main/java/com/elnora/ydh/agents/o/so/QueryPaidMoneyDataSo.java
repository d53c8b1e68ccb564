/*
 * Answer whose data is one PaidMoneyVo, the money summary of an order; unknown JSON fields are
 * skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.PaidMoneyVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QueryPaidMoneyDataSo extends BaseWithDataSo<PaidMoneyVo> {

	private static final long serialVersionUID = 1L;

}
