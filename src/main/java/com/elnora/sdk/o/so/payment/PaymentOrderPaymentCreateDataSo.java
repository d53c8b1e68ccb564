/*
 * Binds BaseWithDataSo to PaymentOrderSo, giving the payment-create result a concrete class to
 * deserialize into.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderPaymentCreateDataSo extends BaseWithDataSo<PaymentOrderSo> {

    private static final long serialVersionUID = 1L;

}
