/*
 * Response envelope whose data field is a plain list of strings, with no wrapper object for each
 * entry.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityCodeDataSo extends BaseWithDataSo<ArrayList<String>> {

    private static final long serialVersionUID = 1L;

}
