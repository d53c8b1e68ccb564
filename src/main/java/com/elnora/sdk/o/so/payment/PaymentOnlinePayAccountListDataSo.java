/*
 * Binds the type parameter of BaseWithDataSo to a list of PayAccountSo, so a JSON array there
 * becomes typed account elements.
 */
package com.elnora.sdk.o.so.payment;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentOnlinePayAccountListDataSo extends BaseWithDataSo<ArrayList<PayAccountSo>> {

    private static final long serialVersionUID = 1L;

}
