/*
 * Extends a product search record with display helpers that turn prices, names and image paths
 * into text for Android views, handing each value and a Context to AppHelper. Order prices come
 * from the first entry of the inherited price list, and the promotion method, type and basis come
 * from the inherited promotion strategy; both paths catch any exception and fall back to 0. The
 * actual-price methods pass that order price and the promotion strategy, plus an optional count or
 * list data, to AppHelper, and the Desc methods format those results. Unknown JSON properties are
 * ignored when reading.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.image.IImage200;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.ArrayList;
import java.util.List;

/**
 * 货品搜索信息扩展，包含商品项，用于表现
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithItem extends ProductSoWithMergeGoods implements IImage200 {
	private static final long serialVersionUID = 1L;
	
	/*************************************************************************************************************/
	////////////////////////////////////////////////TextView Util//////////////////////////////////////////////////
	/*************************************************************************************************************/
	
	/**
	 * 市场价
	 */
	@JsonIgnore
	public CharSequence getMarketPriceDesc(Context context){
		return AppHelper.getPriceDesc(context, getMarketPrice());
	}
	
	/**
	 * 成本价
	 */
	@JsonIgnore
	public CharSequence getCostPriceDesc(Context context){
		return AppHelper.getPriceDesc(context, getCostPrice());
	}
	
	
	/**
	 * 订单价（原价）
	 */
	@JsonIgnore
	public CharSequence getOriginOrderPriceDesc(Context context){
		// Formats the same first-entry order price that getOrderPriceDesc uses, but with the
		// origin-order-price template resource.
		return AppHelper.getPriceDesc(context, getOriginOrderPrice(), R.string.tpl_origin_order_price);
	}
	
	/**
	 * 订单 原价
	 */
	public double getOriginOrderPrice(){
		 // An empty price list makes get(0) throw IndexOutOfBoundsException, which is caught and
		 // printed, so the result is 0 rather than an error.
		 try {
     		return 	getPriceList().get(0).getOrderPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
         return 0;
	}
	
	/**
	 * 市场价
	 */
	@JsonIgnore
	public CharSequence getMarketPriceDesc(Context context,boolean isMultiMarketPrice){
		// Uses the first price-list entry's market price only when the caller asks for it and
		// StringUtils.hasText accepts getMulspec1Name(); e.g. isMultiMarketPrice true with an
		// empty name still falls back to getMarketPrice().
		if(isMultiMarketPrice && StringUtils.hasText(getMulspec1Name())){
			return AppHelper.getPriceDesc(context, getClassificationMarketPrice(), R.string.tpl_market_price);
		}else{
			return AppHelper.getPriceDesc(context,getUnificationMarketPrice(), R.string.tpl_market_price);
		}
	}	
	
	/**
	 * 统一市场价 从ProductSo的属性中获取
	 */
	public double getUnificationMarketPrice(){
		return getMarketPrice();
	}	
	
	/**
	 * 分类市场价
	 */
	public double getClassificationMarketPrice(){
		 try {
     		return 	getPriceList().get(0).getMarketPrice();
		} catch (Exception e) {
			e.printStackTrace();
		}
         return 0;
	}
	
	/**
	 * 促销图标resId
	 */
	public Integer getPromotionStrategyResId(){
		// The three inputs are 0 when there is no promotion strategy or reading it throws, so the
		// lookup then receives 0, 0, 0.
		return PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod(),getPromotionStrategyType(),getPromotionStrategyBy());
	}
	
	public Integer getPromotionStrategyResId2(){
		return PromotionStrategyMethodType.getPromotionStrategyResId2(getPromotionStrategyMethod(),getPromotionStrategyType(),getPromotionStrategyBy());
	}
	/**
	 * Returns the same lookup as getPromotionStrategyResId2, from the same three promotion values.
	 */
	public Integer getPromotionStrategyResIdWithPhoto(){
		return PromotionStrategyMethodType.getPromotionStrategyResId2(getPromotionStrategyMethod(),getPromotionStrategyType(),getPromotionStrategyBy());
	}
	
	/**
	 * 商品名称 多规格
	 */
	@JsonIgnore
	public CharSequence getNameDesc(Context context){
		return AppHelper.getNameDesc(context, getNameSpec(context), getPromotionStrategyMethod());
	}
	
	/**
	 * 商品名称 团购
	 */
	@JsonIgnore
	public CharSequence getCorpNameDesc(Context context){
		return AppHelper.getCorpNameDesc(context, getNameSpec(context), getPromotionStrategyMethod());
	}
	
	@JsonIgnore
	public String getNameSpec(Context context){
		// getNameDesc and getCorpNameDesc both start from this spec-and-name text and differ only
		// in which AppHelper formatter they call.
		return AppHelper.getNameSpec(context, getSpec(),getName());
	}
	
	/**
	 * 活动策略-策略方式
	 */
	public int getPromotionStrategyMethod(){
		try {
			PromotionSo promotionStrategy = getPromotionStrategy();
			// A null promotion strategy gives 0, and any exception while reading it is caught and
			// also gives 0; the type and basis getters below follow the same rule.
			return promotionStrategy != null ? promotionStrategy.getMethod() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 活动策略-策略分类
	 */
	public int getPromotionStrategyType(){
		try {
			PromotionSo promotionStrategy = getPromotionStrategy();
			return promotionStrategy != null ? promotionStrategy.getType() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 活动策略-促销依据
	 */
	public int getPromotionStrategyBy(){
		try {
			PromotionSo promotionStrategy = getPromotionStrategy();
			return promotionStrategy != null ? promotionStrategy.getPromotionBy() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 订单价 该价格为仅考虑条件的订单价，即没有叠加某些优惠的情况
	 */
	@JsonIgnore
	public CharSequence getOrderPriceDesc(Context context){
		return AppHelper.getPriceDesc(context, getOrderPrice());
	}
	
	/**
	 * 实际购买价与订单价是否一致
	 */
	@JsonIgnore
	public boolean isOrderPriceIsFinalPrice(Context context,ArrayList<ICommodityListItemEditable> listData,double subCount){
		try {
			// Compares the two prices as formatted text, not as doubles, so values that format
			// identically count as equal; any exception while formatting or computing the list
			// price makes the method return true.
			String strOrderPriceDesc = getOrderPriceDesc(context).toString();
			String strActualPurchasePriceDesc = getCommodityListActualPurchasePriceDesc(context,listData,subCount).toString();
			return strOrderPriceDesc.equals(strActualPurchasePriceDesc);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;//抛出异常默认为一致
	}
	

	/**
	 * 实际购买价 应用促销后
	 */
	@JsonIgnore
	public CharSequence getActualPurchasePriceDesc(Context context){
		return AppHelper.getPriceDesc(context, getActualPurchasePrice());
	}
	
	/**
	 * 获取当前视图实际购买价格描述
	 */
	public CharSequence getCommodityListActualPurchasePriceDesc(Context context,ArrayList<ICommodityListItemEditable> listData,double subCount){
		return AppHelper.getPriceDesc(context, getCommodityListActualPurchasePrice(listData,subCount));
	}
	
	/**
	 * 商品实际购买价格 传一个数量 
	 */
	@JsonIgnore
	public CharSequence getActualPurchasePriceDesc(Context context,double count){
		return AppHelper.getPriceDesc(context, getActualPurchasePrice(count));
	}
	
	/**
	 * 获取实际购买价格（订单价应用促销后）
	 */
	public double getActualPurchasePrice(){
		// The base is the first price-list order price from the overridden getOrderPrice, not the
		// market or cost price.
		return AppHelper.getActualPurchasePrice(getOrderPrice(),getPromotionStrategy());
	}
	/**
	 * 根据列表数据和数量获取实际购买价格
	 */
	public double getCommodityListActualPurchasePrice(ArrayList<ICommodityListItemEditable> listData,double subCount){
		// Same base and promotion as getActualPurchasePrice, with the list data and subCount also
		// passed to AppHelper; getCommodityListActualPurchasePriceDesc and
		// isOrderPriceIsFinalPrice depend on this value.
		return AppHelper.getCommodityListActualPurchase(getOrderPrice(), getPromotionStrategy(), listData, subCount);
	}
	
	/**
	 * 获取商品实际购买价格 传一个数量 
	 */
	public double getActualPurchasePrice(double count){
		return AppHelper.getActualPurchasePrice(getOrderPrice(),getPromotionStrategy(),count);
	}
	
	/**
	 * 根据购买数目计算实际购买价格 (订单价，商品优惠)(其中组合优惠要按照比例分才可以计算)
	 */
	public double getActualPurchasePriceWithPromotionGroup(double count,List<ShoppingCartItemVo> itemLists){
		// Rounds AppHelper's result to 2 decimal places; the other actual-price methods here
		// return AppHelper's value without rounding.
		return NumberUtils.getRoundValue(AppHelper.getActualPurchasePriceWithPromotionGroup(getOrderPrice(),getPromotionStrategy(),count,itemLists),2);
	}
	
	@Override
	public double getOrderPrice(){
         try {
     		// Overrides the inherited order price, so every order-price and actual-price
     		// calculation in this class starts from the first price-list entry; an empty list
     		// gives 0 directly, and any exception also gives 0.
     		return !CollectionUtils.isEmpty(getPriceList()) ?  getPriceList().get(0).getOrderPrice() : 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
         return 0;
	}
	
	

	@Override
	@JsonIgnore
	public String getImgUrl200Whole(Context context) {
		// Turns the 200 image path into a full URL for IImage200; getImgUrl_480Whole does the same
		// for the 480 path.
		return AppHelper.getImageUrl(context, getImgUrl_200());
	}

	@JsonIgnore
	public String getImgUrl_480Whole(Context context){
		return AppHelper.getImageUrl(context, getImgUrl_480());
	} 
	
}
