/*
 * Response wrapper whose payload is one FundMoneyAccountSo1, which holds the account list and its
 * balance.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FundMoneyAccountDataSo extends BaseWithDataSo<FundMoneyAccountSo1> {

    private static final long serialVersionUID = 1L;

}
