/*
 * Binds BaseWithDataSo to ShareGoodSo so the share result deserializes into a concrete typed
 * class.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareGoodDataSo extends BaseWithDataSo<ShareGoodSo> {

    private static final long serialVersionUID = 1L;

}
