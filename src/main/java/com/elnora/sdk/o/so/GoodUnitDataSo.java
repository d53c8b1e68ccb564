/*
 * Response envelope carrying one GoodUnitSo, mapped by Jackson, under its data field.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodUnitDataSo extends BaseWithDataSo<GoodUnitSo> {

    private static final long serialVersionUID = 1L;

}
