package com.elnora.sdk.type;

/**
 * 
* @ClassName: PromotionByType 
* @Description: 促销方式分类 
 *
 */
public class PromotionByType {

	/**
	 * 0 商品-满金额-搭赠
	 */
	public static final int COMMODITY_PROMOTION=0;
	
	/**
	 * 1 计数
	 */
	public static final int COUNT=1;
	
	/**
	 * 2 金额
	 */
	public static final int MONEY=2;

}
