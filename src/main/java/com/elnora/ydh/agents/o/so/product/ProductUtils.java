/*
 * Builds the display text that describes a product's promotion from its PromotionSo strategy. It
 * fills string-resource templates and renders them as HTML through Html.fromHtml, using the static
 * AppContext.context. getPromotionInfos returns one entry per multi-promotion element, or a single
 * entry from getPromotionInfo2. getPromotionInfoDesc picks between that joined list and
 * getSinglePromotionInfo. Each branch decides what to show from the strategy's integer type and
 * method codes.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.elnora.ydh.agents.AppContext;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;

public class ProductUtils {

	/**
	 * Formats one element of a multi-promotion using its minimum meet count and the product's unit
	 * name. A null product yields null, but promotionSo is dereferenced without a check, so
	 * callers must pass a non-null element.
	 */
	public static CharSequence getPromotionInfoMulti(Product product,
			PromotionSo promotionSo) {
		if (product == null) return (null);

		Context context = AppContext.context;
		String productUnitName = product.getProductUnitName();
		int promotionMethod = promotionSo.getMethod();
		// Method 1 fills the gift template from the first gift through the PromotionUtils helpers.
		// Method 2 fills the reduction template with the promotion money. Method 3 fills the
		// discount template with the discount percent, boxed as a Double. Any other method skips
		// the switch and returns the fixed fallback text.
		switch (promotionMethod) {
		case 1:
			return Html.fromHtml(context.getString(
					R.string.tpl_promotion_info_multi_gift,
					NumberUtils.toIntString(promotionSo.getMinMeetCount()),
					productUnitName,
					PromotionUtils.getGifts0CountDoubleValueIntString(promotionSo),
					PromotionUtils.getGifts0ProductProductUnitName(promotionSo),
					PromotionUtils.getGifts0Product(promotionSo).getName()));
		case 2:
			return Html.fromHtml(context.getString(
					R.string.tpl_promotion_info_multi_reduce,
					NumberUtils.toIntString(promotionSo.getMinMeetCount()),
					productUnitName,
					NumberUtils.toIntString(promotionSo.getPromotionMoney())));
		case 3:
			return Html.fromHtml(context.getString(
					R.string.tpl_promotion_info_multi_discount, NumberUtils
							.toIntString(promotionSo.getMinMeetCount()),
					productUnitName,
					Double.valueOf(PromotionUtils.getDiscountInPersent(promotionSo))));
		}

		return ("暂无促销信息");
	}

	/**
	 * The returned list is never empty. With no strategy, or a multi strategy whose multis array
	 * is empty, it holds just the fallback text. For a multi strategy it holds one entry per
	 * element in array order. Otherwise it holds the single getPromotionInfo2 result. The product
	 * itself must be non-null.
	 */
	@JsonIgnore
	public static ArrayList<CharSequence> getPromotionInfos(Product product) {
		ArrayList<CharSequence> result = new ArrayList<CharSequence>();
		PromotionSo promotionStrategy = product.getPromotionStrategy();
		if (promotionStrategy == null) {
			result.add("暂无促销信息");
			return result;
		}

		if (PromotionUtils.isMulti(promotionStrategy)) {
			PromotionSo[] multis = promotionStrategy.getMultis();
			if (CollectionUtils.isEmpty(multis)) {
				result.add("暂无促销信息");
				return result;
			}
			for (PromotionSo promotionSo : multis) {
				result.add(getPromotionInfoMulti(product, promotionSo));
			}
			return result;
		}

		result.add(getPromotionInfo2(product));
		return result;
	}

	/**
	 * Produces the full line for a single promotion. The inner strategy text is built only for
	 * type 1 with method 1, 2 or 3, and is then wrapped in tpl_promotion_info together with the
	 * product name and the multi-spec value string.
	 */
	public static CharSequence getPromotionInfo2(Product product) {
		Context context = AppContext.context;
		String productName = product.getName();
		String ms = product.getMulspecValuesString();
		CharSequence promotionStrategyString = null;
		try {
			PromotionSo promotionSo = product.getPromotionStrategy();
			// A missing strategy returns the fallback text at once, without the product-name
			// wrapper that every other path gets.
			if (promotionSo == null) { return "暂无促销信息"; }
			String productUnitName = product.getProductUnitName();
			int promotionStrategyType = promotionSo.getType();
			switch (promotionStrategyType) {
			case 1: {
				int promotionMethod = promotionSo.getMethod();
				switch (promotionMethod) {
				case 1: {
					double meetCount = promotionSo.getMeetCount();
					String meetCountIntString = NumberUtils
							.toIntString(meetCount);
					// If the gift list is empty, get(0) throws, and the catch below leaves
					// promotionStrategyString null.
					GiftSo giftSo = promotionSo.getGifts().get(0); // 第一条赠品
					Product giftProduct = giftSo.getProduct();
					int giftCount = giftSo.getCount().intValue();
					String giftProductUnitName = giftProduct
							.getProductUnitName();
					String giftProductnNameSpec = giftProduct
							.getNameSpec(context);
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_gift_different_product_2,
							meetCountIntString, productUnitName, giftCount,
							giftProductUnitName, giftProductnNameSpec);
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				case 2: {
					double promotionMoney = promotionSo.getPromotionMoney();
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_price_reduce_2,
							NumberUtils.formatValueAccountant(promotionMoney, 2));
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				case 3: {
					double promotionDiscount = promotionSo.getPromotionDiscount();
					// This rounds to the nearest whole percent, so 0.58 gives 58.
					int promotionDiscountValueInPercent = (int) Math.round(100 * promotionDiscount);
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_discount_2,
							promotionDiscountValueInPercent);
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				}
				break;
			}
			}
		} catch (Exception e) {
			// Exceptions are printed and swallowed so the outer template is still built. The inner
			// text then stays at whatever it held, usually null.
			e.printStackTrace();
		}
		// promotionStrategyString is still passed when no case matched, for example for a type
		// other than 1 or a method other than 1 to 3, so the outer template receives null in that
		// slot.
		String str = context.getResources().getString(
				R.string.tpl_promotion_info, productName, ms,
				promotionStrategyString);
		return Html.fromHtml(str);
	}

	/**
	 * A null product yields null. Multi promotions are joined one per line with "\n", and any
	 * other strategy goes to getSinglePromotionInfo.
	 */
	public static CharSequence getPromotionInfoDesc(Product product) {
		if (product == null) return (null);

		PromotionSo promotionSo = product.getPromotionStrategy();
		if(PromotionUtils.isMulti(promotionSo)){
			ArrayList<CharSequence> promotionInfos = getPromotionInfos(product);
			return StringUtils.collectionToDelimitedString(promotionInfos, "\n");
		}
		return getSinglePromotionInfo(product);
	}

	/**
	 * Follows the same type and method branching as getPromotionInfo2, but uses the templates
	 * without the _2 suffix and returns only the inner text. The discount template also receives
	 * the product's name-spec. The result is null when the strategy is missing (the NPE at getType
	 * is caught), the type is not 1, the method is not 1 to 3, or any step throws.
	 */
	public static CharSequence getSinglePromotionInfo(Product product) {
		Context context = AppContext.context;
		CharSequence promotionStrategyString = null;
		try {
			PromotionSo promotionSo = product.getPromotionStrategy();
			String productName = product.getNameSpec(context);
			String productUnitName = product.getProductUnitName();
			int promotionStrategyType = promotionSo.getType();
			switch (promotionStrategyType) {
			case 1: {
				int promotionMethod = promotionSo.getMethod();
				switch (promotionMethod) {
				case 1: {
					double meetCount = promotionSo.getMeetCount();
					String meetCountIntString = NumberUtils
							.toIntString(meetCount);
					GiftSo giftSo = promotionSo.getGifts().get(0); // 第一条赠品
					Product giftProduct = giftSo.getProduct();
					int giftCount = giftSo.getCount().intValue();
					String giftProductUnitName = giftProduct
							.getProductUnitName();
					String giftProductnNameSpec = giftProduct
							.getNameSpec(context);
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_gift_different_product,
							meetCountIntString, productUnitName, giftCount,
							giftProductUnitName, giftProductnNameSpec);
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				case 2: {
					double promotionMoney = promotionSo.getPromotionMoney();
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_price_reduce,
							NumberUtils.formatValueAccountant(promotionMoney, 2));
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				case 3: {
					double promotionDiscount = promotionSo.getPromotionDiscount();
					int promotionDiscountValueInPercent = (int) Math.round(100 * promotionDiscount);
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_discount, productName,
							promotionDiscountValueInPercent);
					promotionStrategyString = Html.fromHtml(str);
					break;
				}
				}
				break;
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return promotionStrategyString;
	}
}
