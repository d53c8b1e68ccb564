/*
 * Page of PaymentDetailVo entries, one per payment of an order, typed through BaseWithListSo;
 * Jackson skips JSON fields it cannot map.
 */
package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithListSo;
import com.elnora.ydh.agents.o.vo.PaymentDetailVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The payments of an order under "items".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderPaymentListSo extends BaseWithListSo<PaymentDetailVo> {

	private static final long serialVersionUID = 1L;

}
