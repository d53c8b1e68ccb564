package com.elnora.sdk.type;

/**
 * 
* @ClassName: PromotionType 
* @Description: 促销类型分类 
 *
 */
public class PromotionType {

	/**
	 * 1 商品促销
	 */
	public static final int PRODUCT=1;
	
	/**
	 * 2 订单促销
	 */
	public static final int ORDER=2;
	
	/**
	 * 3 商品搭配赠品
	 */
	public static final int COMPLEX=3;
}
