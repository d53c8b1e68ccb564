/*
 * Response wrapper whose payload is a list of CustomerLevelSo entries, one per JSON array element.
 */
package com.elnora.sdk.o.so.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerLevelListDataSo extends BaseWithDataSo<ArrayList<CustomerLevelSo>> {


}
