package com.elnora.sdk.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseWithDataSo;

/**
 * 
* @ClassName: PromotionGroupDetailDataSo 
* @Description: promotionGroup::detail return data
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionGroupDetailDataSo extends BaseWithDataSo<PromotionGroupDetailSo> {

}
