package com.elnora.ydh.corp.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.so.customer.CustomerLevelSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CorpCustomerTypeListDataSo extends BaseWithDataSo<ArrayList<CustomerLevelSo>> {

	private static final long serialVersionUID = 1L;

}
