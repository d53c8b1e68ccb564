/*
 * Payment order model holding a payment number and a nested payment method object, which Jackson
 * builds as a PaymentMethodSo; both are read-only and null when absent.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOrderSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private PaymentMethodSo paymentMethod;

    private String paymentNo;

    public PaymentMethodSo getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentNo() {
        return paymentNo;
    }

}
