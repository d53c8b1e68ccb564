/*
 * Binds a response whose data payload is a list of brand objects, ignoring unknown JSON fields.
 */
package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityBrandListDataSo extends BaseWithDataSo<ArrayList<CommodityBrandSo>> {

}
