/*
 * Response wrapper whose payload is a list of MoneyAccountDetailAndListSo entries, built from a
 * JSON array with unknown properties ignored.
 */
package com.elnora.sdk.o.so.moneyaccount;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountDetailAndListDataSo extends BaseWithDataSo<ArrayList<MoneyAccountDetailAndListSo>> {
	
    private static final long serialVersionUID = 1L;
    
}
