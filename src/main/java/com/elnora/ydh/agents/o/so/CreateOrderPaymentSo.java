/*
 * Types the data of a BaseWithDataSo response as one PaymentDetailVo, with unknown JSON fields
 * skipped.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CreateOrderPaymentSo extends BaseWithDataSo<PaymentDetailVo> {

	private static final long serialVersionUID = 1L;

}
