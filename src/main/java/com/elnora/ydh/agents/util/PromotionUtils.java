/*
 * Static helpers that read a PromotionSo and turn it into gift quantities, display text and order
 * money reductions. The class has no fields, so each result depends only on its arguments.
 * Branching is driven by two integer codes. The method code is 1 for gift, 2 for price reduce, 3
 * for discount and 4 for money off, as the switch labels show. The type code is 1 for a product
 * promotion and 2 for an order promotion. A multi promotion holds tiers in getMultis(). Each
 * tier-scanning method walks that array from the last element back and stops at the first tier
 * whose threshold is met.
 */
package com.elnora.ydh.agents.util;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.util.CollectionUtils;

public class PromotionUtils {

	/**
	 * Returns the single key of the gift map, or null when the map is null or empty. Every map
	 * built in this class holds at most one entry.
	 */
	public static GiftSo getGift(PromotionSo vo, double count){
		HashMap<GiftSo,Double> gifts= getGiftMap(vo,count);
		return CollectionUtils.isEmpty(gifts)?null:gifts.keySet().iterator().next();
	}
	/**
	 * Returns the quantity paired with the map's only gift. An empty map, which getGiftMapSingle
	 * returns when the count falls short, yields 0 just like a null map.
	 */
	public static double getGiftTotalCount(PromotionSo vo, double count){
		HashMap<GiftSo,Double> gifts= getGiftMap(vo,count);
		return CollectionUtils.isEmpty(gifts)?0:gifts.get(gifts.keySet().iterator().next());
	}
	/**
	 * 是否是多重促销
	 * 
	 * @param vo
	 * @return
	 */
	public static boolean isMulti(PromotionSo vo) {
		if(vo == null)
			return false;
		
		return NumberUtils.isTrue(vo.getIsMulti());
	}
	/**
	 * 是否有赠品
	 * 
	 * @param vo
	 * @return
	 */
	public static boolean hasGift(PromotionSo vo,double count) {
		// True only when a gift map exists and holds an entry. A single promotion whose threshold
		// was not reached returns an empty map, so the result is false.
		HashMap<GiftSo,Double> gifts= getGiftMap(vo,count);
		return gifts != null&&gifts.size()>0;
	}

	/**
	 * 获取最大限度的赠品
	 * @param vo
	 * @param count
	 * @return
	 */
	public static HashMap<GiftSo,Double> getGiftMap(PromotionSo vo, double count) {
		// Tries the single-promotion path first. That path returns null for non-gift or multi
		// promotions, and only then are the multi tiers consulted. A non-null empty map from the
		// single path is returned as is, without trying the tiers.
		HashMap<GiftSo,Double> gift_s = getGiftMapSingle(vo,count);
		if (gift_s == null) {
			HashMap<GiftSo,Double> gift_t = getGiftMapMulti(vo,count);
			if(gift_t!=null){
				gift_s=gift_t;
			}
		}
		return gift_s;
	}

	/**
	 * 得到单一促销的赠品,如果达不到赠品,不返回
	 * 
	 * @param vo
	 * @param count
	 * @return
	 */
	public static HashMap<GiftSo,Double> getGiftMapSingle(PromotionSo vo, double count) {
		// Null means not applicable (not a gift, or multi). An empty map means applicable but the
		// quantity earned is 0.
		HashMap<GiftSo,Double> gifts = null;
		if (vo != null && isGift(vo)) {
			if (!isMulti(vo)) {
				gifts=new HashMap<GiftSo, Double>();
				double giftCount=getGiftCountSingle(vo,count);
				if(giftCount>0){
					gifts.put(getGift0(vo),giftCount);
				}
			}
		}
		return gifts;
	}
	public static double getGiftCountSingle(PromotionSo vo, double num){
		// Uses the promotion's meetCount as the step and the first gift's count as the reward per
		// step.
		return getGiftTotalCount(num,vo.getMeetCount(),getGift0CountDoubleValue(vo));
	}
	/**
	 * Whole multiples only. For example, 25 items with meetCount 10 and giftCount 2 gives (int)2.5
	 * = 2 steps, so 4 gifts. A meetCount of 0 yields 0 and avoids dividing by zero.
	 */
	private static double getGiftTotalCount(double itemCount,double meetCount,double giftCount){
		return meetCount == 0 ? 0 : (int) (itemCount / meetCount) * giftCount;
	}
	/**
	 * 得到多个促销中满足条件的赠品,都达不到则返回null
	 * 
	 * @param vo
	 * @param count
	 * @return
	 */
	public static HashMap<GiftSo,Double> getGiftMapMulti(PromotionSo vo, double count) {
		HashMap<GiftSo,Double> gift_m = null;
		// The gift check uses the outer promotion's method, not each tier's.
		if(!isGift(vo)){
			return gift_m;
		}
		if (isMulti(vo)) {
			PromotionSo[] multis = vo.getMultis();
			int i = 0;
			// 从后往前遍历
			for (i = multis.length - 1; i >= 0; i--) {
				PromotionSo multi = multis[i];
				// The first tier met from the end wins. That tier's gift count is returned
				// unmultiplied, unlike the single path.
				gift_m = getMeetGiftMulti(multi, count);
				if (gift_m != null) {
					return gift_m;
				}
			}
		}
		return gift_m;
	}
	public static boolean hasGiftMulti(PromotionSo vo, double count) {
		return getGiftMapMulti(vo, count)!=null;
	}

	/**
	 * 如果达到了赠品的最小订单量则返回赠品
	 * 
	 * @param vo
	 * @param num
	 * @return
	 */
	private static HashMap<GiftSo,Double> getMeetGiftMulti(PromotionSo vo, double num) {
		// A tier qualifies once num reaches its minMeetCount. The reward is the tier's first gift
		// at that gift's own count.
		if(num<vo.getMinMeetCount()){
			return null;
		}
		GiftSo gift=getGift0(vo);
		HashMap<GiftSo,Double> gifts=new HashMap<GiftSo, Double>();
		gifts.put(gift, GiftUtils.getCountDoubleValue(gift));
		return gifts;		
	}

	/**
	 * 是否是赠品
	 * 
	 * @param vo
	 * @return
	 */
	public static boolean isGift(PromotionSo vo) {
		// Method code 1 marks a gift promotion. A null promotion is treated as not a gift.
		return vo != null ? 1 == vo.getMethod() : false;
	}

	public static String getPromotionProductName(PromotionSo vo) {
		String promotion = null;

		if (vo != null) {

			Product product = vo.getPromotionProduct();

			if (product != null) {
				promotion = product.getName();
			}
		}
		return promotion;
	}

	public static String getImgUrl200Whole(Context context, PromotionSo promotionSo){
		return getPromotionProductNotNull(promotionSo).getImgUrl200Whole(context);
	}
	public static Long getMgProductSummaryId(PromotionSo promotionSo){
		return getPromotionProductNotNull(promotionSo).getMgProductSummaryId();
	}
	public static Long getPromotionProductProductId(PromotionSo promotionSo){
		return getPromotionProductNotNull(promotionSo).getProductId();
	}
	public static ArrayList<CharSequence> getPromotionInfosOrder(Context context,
			PromotionSo promotion) {
		// The caller always gets a list, possibly empty. A multi promotion yields one line per
		// tier; any other yields exactly one entry.
		ArrayList<CharSequence>infos=new ArrayList<CharSequence>();
		try {

			if(isMulti(promotion)){
				PromotionSo[] multis = promotion.getMultis();
				if(com.quavanor.mobile.util.CollectionUtils.isEmpty(multis)){
					return infos;
				}
				for (PromotionSo promotionSo : multis) {
					infos.add(getPromotionInfoOrderMulti(context, promotionSo));
				}
			}else{
				//都算成单一的
				infos.add(getOrderSalesPromotionDesc(context, promotion));
			}

		} catch (Exception e) {
			// Any exception discards partial results, so the caller gets an empty list rather than
			// a mix of good and missing lines.
			AppHelper.error(e);
			//出错啦
			infos.clear();
		}
		return infos;
	}
	private static CharSequence getPromotionInfoOrderMulti(Context context, PromotionSo promotionSo) {
		CharSequence promotionInfo;
		// Each tier is formatted with its minMeetMoney as the threshold. Unknown methods fall back
		// to a fixed placeholder text.
		switch (promotionSo.getMethod()) {
			case 1:// 送赠品
				promotionInfo=Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_gift_order, 
						NumberUtils.toIntString(promotionSo.getMinMeetMoney()),
						getGifts0Product(promotionSo).getNameSpec(context),
						getGifts0CountDoubleValueIntString(promotionSo),
						getGifts0ProductProductUnitName(promotionSo)));
				break;
				
			case 4:// 订单减
				promotionInfo=Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_reduce_order, 
						NumberUtils.toIntString(promotionSo.getMinMeetMoney()),
						NumberUtils.toIntString(promotionSo.getMinusMoney())));
				break;

			case 3:// 折扣
				promotionInfo=Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_discount_order,
						NumberUtils.toIntString(promotionSo.getMinMeetMoney()),
						getPromotionDiscountPercentString(promotionSo)));
				break;
				default:
					promotionInfo="暂无促销信息";
					break;
		}
		return promotionInfo;
	}


	/**
	 * 带照片背景图
	 * @param promotionSo
	 * @return
	 */
	public static Integer getPromotionStrategyResIdWithPhoto(PromotionSo promotionSo){
		// Gives the same result as getPromotionStrategyResId2. Both pass method, type and
		// promotionBy to PromotionStrategyMethodType.getPromotionStrategyResId2.
		return PromotionStrategyMethodType.getPromotionStrategyResId2(promotionSo.getMethod(), promotionSo.getType(), promotionSo.getPromotionBy());
	}
	public static Integer getPromotionStrategyResId(PromotionSo promotionSo){
		return PromotionStrategyMethodType.getPromotionStrategyResId(promotionSo.getMethod(), promotionSo.getType(), promotionSo.getPromotionBy());
	}
	public static Integer getPromotionStrategyResId2(PromotionSo promotionSo){
		return PromotionStrategyMethodType.getPromotionStrategyResId2(promotionSo.getMethod(), promotionSo.getType(), promotionSo.getPromotionBy());
	}
	public static int getPromotionBackgroundColorRes(PromotionSo promotionSo){
		return PromotionStrategyMethodType.getPromotionBackgroundColorRes(promotionSo.getMethod(),promotionSo.getType());
	}
	public static int getPromotionTextRes(PromotionSo promotionSo){
		return PromotionStrategyMethodType.getPromotionTextRes(promotionSo.getMethod(),promotionSo.getType(),promotionSo.getPromotionBy());
	}
	public static CharSequence getPromotionTitleWithType(Context context, PromotionSo promotionSo){
		// Wraps the title produced by getPromotionTitle in the commodity_name string format.
		return context.getString(R.string.commodity_name,getPromotionTitle(context, promotionSo));
	}
	/**
	 * 是否促销-打折方式
	 * @param promotionSo
	 * @return
	 */
	public static boolean isMethodDiscount(PromotionSo promotionSo) {
		// The isMethod checks all require type 1, so an order-type promotion with method 3 answers
		// false here.
		return isPromotionTypeProduct(promotionSo)&& promotionSo.getMethod() == 3;
	}
	/**
	 * 是否促销-赠品
	 * @param promotionSo
	 * @return
	 */
	public static boolean isMethodGift(PromotionSo promotionSo) {
		return isPromotionTypeProduct(promotionSo)&& promotionSo.getMethod() == 1;
	}
	/**
	 * 是否促销-特价
	 * @param promotionSo
	 * @return
	 */
	public static boolean isMethodPriceReduce(PromotionSo promotionSo) {
		return isPromotionTypeProduct(promotionSo)&& promotionSo.getMethod() == 2;
	}
	/**
	 * 是否促销-商品
	 * @param promotionSo
	 * @return
	 */
	public static boolean isPromotionTypeProduct(PromotionSo promotionSo) {
		return promotionSo.getType() == 1;
	}
	/**
	 * 是否促销-订单
	 * @param promotionSo
	 * @return
	 */
	public static boolean isPromotionTypeOrder(PromotionSo promotionSo) {
		return promotionSo.getType() == 2;
	}
	/**
	 * 优惠
	 * @param promotionSo
	 * @return
	 */
	public static double getPromotionDiscountDoubleValue(PromotionSo promotionSo) {
		// Any exception from the getter leaves the result at 0.
		double discount = 0d;
		try {
			discount = promotionSo.getPromotionDiscount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return discount;
	}
	public static double getDiscountInPersent(PromotionSo promotionSo){
		// Scales the stored discount by 10, so 0.85 becomes 8.5. getPromotionDesc derives the
		// saving percent from this value.
		return getPromotionDiscountDoubleValue(promotionSo) * 10d;
	}
	public static String getPromotionProductNameSpec(Context context, PromotionSo promotionSo){
		return getPromotionProductNotNull(promotionSo).getNameSpec(context);
	}
	private static Product getPromotionProductNotNull(PromotionSo promotionSo){
		// Callers chain getters directly on this result.
		return ObjectUtils.getNotNull(promotionSo.getPromotionProduct(),Product.class);
	}
	public static double getMeetCountDoubleValue(PromotionSo promotionSo) {
		// Stays 0 for a null promotion or when the getter throws.
		double meetCount = 0f;
		if (promotionSo != null) {
			try {
				meetCount = promotionSo.getMeetCount();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return meetCount;
	}
	public static double getGifts0CountDoubleValue(PromotionSo promotionSo) {
		double gfits0Count = 0f;
		try {
			// A missing list, an empty list or a null count each throw inside the try, so all of
			// them end as 0.
			gfits0Count = promotionSo.getGifts().get(0).getCount().doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gfits0Count;
	}
	public static String getGifts0CountDoubleValueIntString(PromotionSo promotionSo){
		return NumberUtils.toIntString(getGifts0CountDoubleValue(promotionSo));
	}
	public static String getMeetCountDoubleValueIntString(PromotionSo promotionSo){
		return NumberUtils.toIntString(getMeetCountDoubleValue(promotionSo));
	}
	public static String getPromotionProductProductUnitName(PromotionSo promotionSo){
		return getPromotionProductNotNull(promotionSo).getProductUnitName();
	}
	/**
	 * 获取赠品0
	 * @param promotionSo
	 * @return
	 */
	public static GiftSo getGifts0(PromotionSo promotionSo){
		List<GiftSo> gifts = promotionSo.getGifts();
		// Null when the gift list is null or empty, otherwise the first gift.
		return com.quavanor.mobile.util.CollectionUtils.isEmpty(gifts)?null:gifts.get(0);
	}
	public static Product getGifts0Product(PromotionSo promotionSo){
		final GiftSo gift0 = getGifts0(promotionSo);
		return gift0==null?null:gift0.getProduct();
	}
	public static CharSequence getPromotionTitle(Context context,PromotionSo promotionSo){
		CharSequence promotionTitle = "";
		Product product = promotionSo.getPromotionProduct();
		
		// A missing promotion product takes priority over every method check and gives a fixed
		// notice text.
		if(product == null){
			promotionTitle = "商品已不存在";
		}else if(isMethodDiscount(promotionSo)){
			// For 0.85 the template receives 8.5 as its numeric argument.
			double discount = getDiscountInPersent(promotionSo);
			String strDiscount = context.getString(R.string.tpl_promotion_method_discount, getPromotionProductNameSpec(context,promotionSo), discount);
			promotionTitle = Html.fromHtml(strDiscount);
		}else if(isMethodGift(promotionSo)){
			Product giftProduct = getGifts0Product(promotionSo);
			// A gift promotion without a first-gift product renders an empty title instead of a
			// partial template.
			if(giftProduct==null){
				promotionTitle = "";
			}else{
				String promotionProductName =giftProduct.getNameSpec(context);
				// The template arguments are the meet count with the promotion product's unit,
				// then the gift count with the gift product's unit, then the gift product's name.
				String s = context.getString(R.string.tpl_promotion_method_gift_different_product, getMeetCountDoubleValueIntString(promotionSo), 
					getPromotionProductProductUnitName(promotionSo), getGifts0CountDoubleValueIntString(promotionSo), getGifts0ProductProductUnitName(promotionSo),promotionProductName);
				promotionTitle =Html.fromHtml(s);
			}
		}else if(isMethodPriceReduce(promotionSo)){
			String formatValue = getPromotionMoneyDoubleValueFormatString(promotionSo);
			String strPromotionMoney = context.getResources().getString(R.string.tpl_promotion_method_price_reduce, formatValue);
			promotionTitle = Html.fromHtml(strPromotionMoney);
		}else{
			promotionTitle = "";
		}
			
		return promotionTitle;
	}
	
	public static String getPromotionMoneyDoubleValueFormatString(PromotionSo promotionSo) {
		// Formats the promotion money to two decimal places through
		// NumberUtils.formatValueAccountant.
		return NumberUtils.formatValueAccountant(getPromotionMoneyDoubleValue(promotionSo),2);
	}
	public static double getPromotionMoneyDoubleValue(PromotionSo promotionSo) {
		return promotionSo.getPromotionMoney();
	}
	public static String getGifts0ProductProductUnitName(PromotionSo promotionSo){
		// Reads the unit name of the first gift's product through the non-null product wrapper.
		return getGifts0ProductNotNull(promotionSo).getProductUnitName();
	}
	private static Product getGifts0ProductNotNull(PromotionSo promotionSo){
		return ObjectUtils.getNotNull(getGifts0Product(promotionSo),Product.class);
	}

	/**
	 * 订单促销描述
	 * 
	 * @param context
	 * @param promotion
	 * @return
	 */
	public static CharSequence getOrderSalesPromotionDesc(Context context, PromotionSo promotion) {
		// Null unless the promotion is order type (2) with method 4, 3 or 1. Methods are tested in
		// that order.
		CharSequence orderDesc = null;
		if (isPromotionTypeOrder(promotion)) {
			if (isFullMinus(promotion)) {
				orderDesc = Html.fromHtml(context.getString(R.string.tpl_order_sales_promotion_full_minus,
						getMeetMoneyString(promotion),NumberUtils.toIntString(promotion.getMinusMoney())));

			} else if (isFullDiscount(promotion)) {
				orderDesc = Html.fromHtml(context.getString(R.string.tpl_order_sales_promotion_full_discount, 
						getMeetMoneyString(promotion),
						getPromotionDiscountPercentString(promotion)));
			} else if (isFullPresent(promotion)) {
				orderDesc = Html.fromHtml(context.getString(R.string.tpl_order_sales_promotion_full_present, 
						getMeetMoneyString(promotion),
						getGifts0ProductName(promotion,context),
						getGifts0CountDoubleValueIntString(promotion), 
						getGifts0ProductProductUnitName(promotion)));
			}
		}
		return orderDesc;
	}
	private static String getGifts0ProductName(PromotionSo promotion, Context context){
		String productName=null;
		try {
			// When there is no first gift, the dereference throws. The exception is caught and the
			// name stays null.
			productName=getGifts0Product(promotion).getNameSpec(context);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return productName;
	}

	public static String getMeetMoneyString(PromotionSo promotion) {
		return NumberUtils.toIntString(promotion.getMeetMoney());
	}

	public static String getPromotionDiscountPercentString(PromotionSo promotion) {
		// The stored discount fraction is scaled by 10 before conversion, so 0.85 is passed on as
		// 8.5.
		double percentage = promotion.getPromotionDiscount() * 10d;
		return NumberUtils.toIntString(percentage);
	}
	private static boolean isFullMinus(PromotionSo promotion) {
		return promotion.getMethod()==4;
	}
	private static boolean isFullDiscount(PromotionSo promotion) {
		return promotion.getMethod()==3;
	}
	private static boolean isFullPresent(PromotionSo promotion) {
		return promotion.getMethod()==1;
	}

	public static double getGift0CountDoubleValue(PromotionSo promotionSo){
		double gifts0CountDoubleValue =0;
		try {
			// getGift0 may return null. Any exception from GiftUtils on that input is caught and
			// leaves 0.
			gifts0CountDoubleValue = GiftUtils.getCountDoubleValue(getGift0(promotionSo));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return gifts0CountDoubleValue;
	}
	public static GiftSo getGift0(PromotionSo promotionSo){
		GiftSo gift0=null;
		try {
			// Exceptions such as a null gift list are caught, so the result is null rather than a
			// throw.
			List<GiftSo> gifts = promotionSo.getGifts();
			if(gifts.size()>0){
				gift0=gifts.get(0);
			}
			if(gift0==null){
				gift0=null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return gift0;
	}
	public static double getMeetMoneyDoubleValue(PromotionSo promotionSo){
		double meetMoney = 0d;
		try {
			// Any exception from the getter leaves 0.
			meetMoney = promotionSo.getMeetMoney();
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return meetMoney;
	}
	
	public static double getGroupPromotionSubtractMoney(CommodityListVo commodityList,double globalDiscount) {
		
		ArrayList<ICommodityListItemEditable> items = commodityList.getItemList();
		
		ArrayList<ICommodityListItemEditable> groupDiscountList = new ArrayList<ICommodityListItemEditable>();
		ArrayList<ICommodityListItemEditable> groupReduceMoneyList = new ArrayList<ICommodityListItemEditable>();
		// The two checks are independent, so an item that reports both flags lands in both lists
		// and counts twice toward the total.
		for (ICommodityListItemEditable item : items) {
			if (item.isGroupPromotionMoneyDiscount()) {
				groupDiscountList.add(item);
			}
			if (item.isGroupPromotionMoneyReduce()) {
				groupReduceMoneyList.add(item);
			}
		}
		
		OrderTotalPriceCalculator orderTotalPriceCalculator = new OrderTotalPriceCalculator();
		
		// Both calculations receive the same globalDiscount. Their sum is rounded to two decimals.
		double groupDiscount=orderTotalPriceCalculator.calculateDiscountMoney(groupDiscountList, globalDiscount);
		double groupSubtract=orderTotalPriceCalculator.calculateReduceMoney(groupReduceMoneyList, globalDiscount);
		
		double groupPromotionTotal = groupDiscount +groupSubtract;
		
		return NumberUtils.getRoundValue(groupPromotionTotal, 2);
	}
	
	public static double getOrderSubtractMoney(PromotionSo promotion, double payMoneyTotal) {

		// Null promotions and non-order types (anything but type 2) contribute no reduction.
		if (promotion == null) {
			return 0;
		}

		if (!isOrderPromotion(promotion)) {
			return 0;
		}
		double orderSubtractMoney;
		if (isMulti(promotion)) {
			orderSubtractMoney = getOrderSubtractMoneyMulti(promotion, payMoneyTotal);
		} else {
			orderSubtractMoney = getOrderSubtractMoneySingle(promotion, payMoneyTotal);
		}
		return orderSubtractMoney;
	}
	/** 单一促销,如果达不到则,返回0 */
	private static double getOrderSubtractMoneySingle(PromotionSo promotion, double payMoneyTotal) {
		double orderSubtractMoney=0d;

		// Only methods 4 and 3 produce money. Any other method leaves 0.
		switch (promotion.getMethod()) {
		case 4:// 满立减
			orderSubtractMoney = getOrderSubtractMoneySingleFullMinus(promotion, payMoneyTotal);
			break;

		case 3:// 订单打折
			orderSubtractMoney = getOrderSubtractMoneySingleFullDiscount(promotion, payMoneyTotal);
			break;
		}
		return orderSubtractMoney;
	}
	
	private static double getOrderSubtractMoneySingleFullDiscount(PromotionSo promotion, double click) {
		double orderSubtractMoney = 0;
		double meetMoney = promotion.getMeetMoney();      //订单减最小订单金额限制
		// Applies when a threshold is set and the total has reached it. For example, a total of
		// 500 with meetMoney 300 and discount 0.9 gives 500 - 450 = 50, rounded to two places
		// through its string form.
		if (meetMoney != 0 && !(click < meetMoney)) {
			double promotionDiscount = promotion.getPromotionDiscount();      //折扣
			double orderSubtractMoneyString= click-click*promotionDiscount;
			orderSubtractMoney= NumberUtils.getRoundStringValue(String.valueOf(orderSubtractMoneyString), 2);
		}
		return orderSubtractMoney;
	}
	private static double getOrderSubtractMoneySingleFullMinus(PromotionSo promotion, double payMoneyTotal) {
		double orderSubtractMoney = 0;
		double meetMoney = promotion.getMeetMoney();
		// A meetMoney of 0 disables the promotion and avoids dividing by zero.
		if (meetMoney != 0) {
			// 每满meetMoney减minusMoney
			double minusMoney = promotion.getMinusMoney();
			// Applies money off per whole multiple. For example, a total of 2500 with meetMoney
			// 1000 and minusMoney 50 gives (int)2.5 = 2, so 100. The value is rounded to three
			// places and then to two.
			double minusMoneyString=(int) (payMoneyTotal / meetMoney) * minusMoney;
			minusMoneyString = NumberUtils.getRoundStringValue(String.valueOf(minusMoneyString), 3);
			orderSubtractMoney = NumberUtils.getRoundStringValue(String.valueOf(minusMoneyString), 2);
		}
		return orderSubtractMoney;
	}
	/**
	 * 多重促销 如果达不到则，取多重里面的一个最小满足金额做为活动
	 * 如果满2000减50，满3000减100,满4000减200，当支付了2500时则满2000减50
	 * @param promotion
	 * @param payMoneyTotal
	 * @return
	 */
	private static double getOrderSubtractMoneyMultiFullMinus(PromotionSo promotion, double payMoneyTotal) {
		PromotionSo[] multis = promotion.getMultis();
		int i = 0;
		// 从后往前遍历
		for (i = multis.length - 1; i >= 0; i--) {
			PromotionSo multi = multis[i];
			// For tiers at 2000, 3000 and 4000 with a total of 3500, the scan rejects 4000 and
			// returns the 3000 tier's minusMoney.
			if(payMoneyTotal>=multi.getMinMeetMoney()){
				return multi.getMinusMoney();
			}
		}
		return 0d;		
	}
	private static double getOrderSubtractMoneyMulti(PromotionSo promotion, double payMoneyTotal) {
		double orderSubtractMoney=0d;
		// Same method split as the single path. Methods other than 4 and 3 give 0.
		switch (promotion.getMethod()) {
			case 4:// 满立减
				orderSubtractMoney = getOrderSubtractMoneyMultiFullMinus(promotion, payMoneyTotal);
				break;
	
			case 3:// 订单打折
				orderSubtractMoney = getOrderSubtractMoneyMultiFullDiscount(promotion, payMoneyTotal);
				break;
		}
		return orderSubtractMoney;
	}	
	private static double getOrderSubtractMoneyMultiFullDiscount(PromotionSo promotion, double payMoneyTotal) {
		PromotionSo[] multis = promotion.getMultis();
		int i = 0;
		// 从后往前遍历
		for (i = multis.length - 1; i >= 0; i--) {
			PromotionSo multi = multis[i];
			if(payMoneyTotal>=multi.getMinMeetMoney()){
				// Returns the discount on the whole total from the first tier met scanning
				// backward. For example, 1000 at a discount of 0.8 gives 200. This path does not
				// round the result.
				return payMoneyTotal*(1-multi.getPromotionDiscount());
			}
		}
		return 0d;
	}
	private static boolean isOrderPromotion(PromotionSo promotion) {
		// A null promotion is rejected before the type is read.
		return promotion == null ? false : isPromotionTypeOrder(promotion);
	}	
	
	public static CharSequence getPromotionDesc(Context context,PromotionSo promotion) {
		if (isMethodDiscount(promotion)) {
			// For a discount of 0.85, getDiscountInPersent gives 8.5, so the text shows 100 - 85 =
			// 15 percent.
			return "优惠" + NumberUtils.getRoundValue(100d - PromotionUtils.getDiscountInPersent(promotion) * 10d, 2) + "%";
		} else if (isMethodGift(promotion)) {
			return "订满" + PromotionUtils.getMeetCountDoubleValueIntString(promotion) + getPromotionProductProductUnitName(promotion) + "获赠品" + getGifts0CountDoubleValueIntString(promotion) + getGifts0ProductProductUnitName(promotion);
		} else if (isMethodPriceReduce(promotion)) {
			return "降至￥" + PromotionUtils.getPromotionMoneyDoubleValueFormatString(promotion) + "元";
		}
		// Returns null for anything other than product-type methods 1, 2 and 3.
		return null;		
	}
}
