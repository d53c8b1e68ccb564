/*
 * Response envelope whose data field is mapped to a single CommodityBrandSo from the product
 * package.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.sdk.o.so.product.CommodityBrandSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommodityBrandDataSo extends BaseWithDataSo<CommodityBrandSo> {

    private static final long serialVersionUID = 1L;

}
