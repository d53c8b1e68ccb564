package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.so.ProductImgSo;

/**
 * Adds no fields or behaviour to ProductImgSo.
 */
public class ProductImgVo extends ProductImgSo {

    private static final long serialVersionUID = 1L;

}
