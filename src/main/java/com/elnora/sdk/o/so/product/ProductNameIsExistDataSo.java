package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * 判断商品名称是否存在
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductNameIsExistDataSo extends BaseWithDataSo<ProductNameIsExistSo>{
}
