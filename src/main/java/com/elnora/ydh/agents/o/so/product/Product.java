/*
 * Adds display and lookup helpers on top of the product data inherited from ProductWithImage. It
 * turns the five mulspec name/value slots into a map or joined text, and matches the product by
 * id, barcode or specification map. It builds promotion text from the promotion strategy by
 * filling string resource templates and parsing them as HTML. It reads quantity limits from the
 * first price entry. Inventory text depends on a Context and a SystemConfigVo that callers supply
 * through setContext and setSystemConfig. Both are transient and JSON-ignored, so they are never
 * deserialized and must be set again on each instance. Most promotion and quantity helpers catch
 * exceptions and fall back to the no-promotion text, an empty string or false.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.sdk.util.MapUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.ProductPriceUtils;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

@JsonIgnoreProperties(ignoreUnknown=true)
public class Product extends ProductWithImage {

	private static final long serialVersionUID = 1L;

	/**
	 * Walks slots 1 to 5 in order into a LinkedHashMap, so iteration follows slot order. A slot is
	 * skipped only when its name has no text; its value goes to MapUtils.put without any text
	 * check.
	 */
	@JsonIgnore
	public LinkedHashMap<String, String> getMapSpecificationKeyValue() {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		
		String mulspec1Name = getMulspec1Name();
		if (StringUtils.hasText(mulspec1Name)) MapUtils.put(map, mulspec1Name, getMulspec1Value());
		
		String mulspec2Name = getMulspec2Name();
		if (StringUtils.hasText(mulspec2Name)) MapUtils.put(map, mulspec2Name, getMulspec2Value());
		
		String mulspec3Name = getMulspec3Name();
		if (StringUtils.hasText(mulspec3Name)) MapUtils.put(map, mulspec3Name, getMulspec3Value());
		
		String mulspec4Name = getMulspec4Name();
		if (StringUtils.hasText(mulspec4Name)) MapUtils.put(map, mulspec4Name, getMulspec4Value());
		
		String mulspec5Name = getMulspec5Name();
		if (StringUtils.hasText(mulspec5Name)) MapUtils.put(map, mulspec5Name, getMulspec5Value());
		
		return map;
	}

	/**
	 * Hands the caller's map and this product's slot map to AppHelper, which decides what counts
	 * as a match.
	 */
	@JsonIgnore
	public boolean isMatchBySpecification(HashMap<String, String> mapSpecificationKeyValue) {
		return AppHelper.isMatchBySpecification(mapSpecificationKeyValue, getMapSpecificationKeyValue());
	}
	
	/**
	 * A null id gives false; otherwise Long.equals compares by value, so any Long holding the same
	 * number matches.
	 */
	@JsonIgnore
	public boolean isMatchByGoodsId(Long goodsId) {
		return goodsId == null ? false : goodsId.equals(getId());
	}
	
	/**
	 * A null barcode gives false; otherwise the match is an exact, case-sensitive String.equals.
	 */
	@JsonIgnore
	public boolean isMatchByBarcode(String barcode) {
		return barcode == null ? false : barcode.equals(getBarcode());
	}
	
	@JsonIgnore
	public CharSequence getOrderCountDesc(Context context) {
		return context.getString(R.string.tpl_order_count, getProductUnitName());
	}

	/**
	 * Keeps a slot only when both its name and its value have text, and writes it as "name :
	 * value". Pairs are joined with two spaces, a comma and two spaces. For example, Color/Red
	 * plus Size/L gives "Color : Red  ,  Size : L". With no qualifying slot the blank result
	 * becomes "".
	 */
	@JsonIgnore
	public CharSequence getSpecificationDescription() {
		ArrayList<String> arrayList = new ArrayList<String>();
		
		if (StringUtils.hasText(getMulspec1Name()) 
				&& StringUtils.hasText(getMulspec1Value()))
		{
			String nameValue1 = getMulspec1Name() + " : " 
					+ getMulspec1Value();
			
			arrayList.add(nameValue1);
		}
		
		if (StringUtils.hasText(getMulspec2Name()) 
				&& StringUtils.hasText(getMulspec2Value())) 
		{
			String nameValue2 = getMulspec2Name() + " : "
					+ getMulspec2Value();
			
			arrayList.add(nameValue2);
		}
		
		if (StringUtils.hasText(getMulspec3Name()) 
				&& StringUtils.hasText(getMulspec3Value())) 
		{
			String nameValue3 = getMulspec3Name() + " : "
					+ getMulspec3Value();
			arrayList.add(nameValue3);
		}
		
		if (StringUtils.hasText(getMulspec4Name()) 
				&& StringUtils.hasText(getMulspec4Value())) 
		{
			String nameValue4 = getMulspec4Name() + " : "
					+ getMulspec4Value();
			
			arrayList.add(nameValue4);
		}

		if (StringUtils.hasText(getMulspec5Name()) 
				&& StringUtils.hasText(getMulspec5Value())) 
		{
			String nameValue5 = getMulspec5Name() + " : "
					+ getMulspec5Value();
			
			arrayList.add(nameValue5);
		}
		
		String collectionToDelimitedString = StringUtils.collectionToDelimitedString(arrayList, "  ,  ");
		if (!StringUtils.hasText(collectionToDelimitedString)) collectionToDelimitedString = "";
		
		return collectionToDelimitedString;
	}
	
	/**
	 * Unlike getSpecificationDescription, only the slot name must have text, and the value is
	 * concatenated as is. The separator is two spaces, a comma and one space.
	 */
	@JsonIgnore
	public CharSequence getProductDescription() {

		String nameValue1 = getMulspec1Name() + " : " + getMulspec1Value();
		String nameValue2 = getMulspec2Name() + " : " + getMulspec2Value();
		String nameValue3 = getMulspec3Name() + " : " + getMulspec3Value();
		String nameValue4 = getMulspec4Name() + " : " + getMulspec4Value();
		String nameValue5 = getMulspec5Name() + " : " + getMulspec5Value();
		
		ArrayList<String> arrayList = new ArrayList<String>();

		if (StringUtils.hasText(getMulspec1Name())) arrayList.add(nameValue1);
		if (StringUtils.hasText(getMulspec2Name())) arrayList.add(nameValue2);
		if (StringUtils.hasText(getMulspec3Name())) arrayList.add(nameValue3);
		if (StringUtils.hasText(getMulspec4Name())) arrayList.add(nameValue4);
		if (StringUtils.hasText(getMulspec5Name())) arrayList.add(nameValue5);
		
		String collectionToDelimitedString = StringUtils.collectionToDelimitedString(arrayList, "  , ");
		if (!StringUtils.hasText(collectionToDelimitedString)) collectionToDelimitedString = "";
		
		return collectionToDelimitedString;
	}
	
	@JsonIgnore
	public CharSequence getCommodityUnitNameDesc(Context context) {
		return getProductUnitName();
	}
	
	/**
	 * The returned list always has at least one entry. A null strategy, or a multi strategy with
	 * no sub-promotions, gives a single no-promotion entry. A multi strategy gives one entry per
	 * sub-promotion, in array order. Any other strategy gives the one entry from
	 * getPromotionInfo2.
	 */
	@JsonIgnore
	public ArrayList<CharSequence> getPromotionInfos(Context context) {
		ArrayList<CharSequence> infos = new ArrayList<CharSequence>();
		
		PromotionSo promotion = getPromotionStrategy();
		
		if (promotion == null) {
			infos.add("暂无促销信息");
			
		} else if (PromotionUtils.isMulti(promotion)) {
			PromotionSo[] multis = promotion.getMultis();
			
			if (!CollectionUtils.isEmpty(multis)) {
				for (PromotionSo promotionItem : multis) 
					infos.add(getPromotionInfoMulti(context, promotionItem));
			} else 
				infos.add("暂无促销信息");
			
		} else 
			infos.add(getPromotionInfo2(context));
		
		return infos;
	}

	/**
	 * Chooses a template by method code: 3 is a discount, 1 a gift and 2 a money reduction, and
	 * any other code gives the no-promotion text. Meet counts and money pass through
	 * NumberUtils.toIntString. The gift case uses only the first gift. There is no try block here,
	 * so an exception in these lookups reaches the caller of getPromotionInfos.
	 */
	@JsonIgnore
	private CharSequence getPromotionInfoMulti(Context context, PromotionSo promotion) {
		CharSequence result;
		
		int method = promotion.getMethod();
		switch (method) {
		
		case 3:
			result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_discount,
					NumberUtils.toIntString(promotion.getMinMeetCount()), 
					getProductUnitName(),
					PromotionUtils.getDiscountInPersent(promotion)));
			break;

		case 1:
			result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_gift, 
					NumberUtils.toIntString(promotion.getMinMeetCount()), 
					getProductUnitName(),
					PromotionUtils.getGifts0CountDoubleValueIntString(promotion), 
					PromotionUtils.getGifts0ProductProductUnitName(promotion), 
					PromotionUtils.getGifts0Product(promotion).getNameSpec(context)));
			break;

		case 2:
			result = Html.fromHtml(context.getString(R.string.tpl_promotion_info_multi_reduce, 
					NumberUtils.toIntString(promotion.getMinMeetCount()),
					getProductUnitName(),
					NumberUtils.toIntString(promotion.getPromotionMoney())));
			break;

		default:
			result = "暂无促销信息";
			break;
		}
		
		return result;
	}
	
	/**
	 * Only type 1 produces text, and methods 1, 2 and 3 give gift, price reduction and discount.
	 * Other codes, or any exception such as an empty gift list, leave the inner text null. The
	 * bare no-promotion text is then returned.
	 */
	@JsonIgnore
	public CharSequence getPromotionInfo2(Context context) {
		CharSequence promotionInfo = null;
		
		try {
			PromotionSo promotionSo = getPromotionStrategy();
			// This early return skips the outer tpl_promotion_info wrapper applied at the end.
			if (promotionSo == null) return "暂无促销信息";
			
			String promotionProductUnitName = getProductUnitName();
			int promotionStrategiesType = promotionSo.getType();
			
			switch (promotionStrategiesType) {
			case 1:
				int promotionStrategiesMethodType = promotionSo.getMethod();
				switch (promotionStrategiesMethodType) {
				case 1: // 赠送
					// The single-strategy path reads getMeetCount, whereas the multi path reads
					// getMinMeetCount.
					double promotionMeetCount = promotionSo.getMeetCount();
					String promotionMeetCountString = NumberUtils.toIntString(promotionMeetCount);
					GiftSo giftSo = promotionSo.getGifts().get(0);
					Product giftProduct = giftSo.getProduct();
					// intValue drops any fractional part of the gift count before it reaches the
					// template.
					int giftCount = giftSo.getCount().intValue();
					String giftProductUnitName = giftProduct.getProductUnitName();
					String giftProductName = giftProduct.getNameSpec(context);
					String strGiftDifferentProduct = context.getResources().getString(
							R.string.tpl_promotion_method_gift_different_product_2, promotionMeetCountString, promotionProductUnitName, giftCount, giftProductUnitName, giftProductName);
					promotionInfo = Html.fromHtml(strGiftDifferentProduct);
					break;

				case 2: // 减价
					double promotionMoney = promotionSo.getPromotionMoney();
					String strPromotionMoney = context.getResources().getString(
							R.string.tpl_promotion_method_price_reduce_2, promotionMoney);
					promotionInfo = Html.fromHtml(strPromotionMoney);
					break;

				case 3: // 折扣
					// Scales the stored discount by ten before formatting, so a stored 0.85 is
					// shown as 8.5.
					double discountInPersent = promotionSo.getPromotionDiscount() * 10.0;
					String str = context.getResources().getString(
							R.string.tpl_promotion_method_discount_2, discountInPersent);
					promotionInfo = Html.fromHtml(str);
					break;

				default:
					break;
				}
				break;

			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if (promotionInfo == null) return "暂无促销信息";
		
		// The inner formatted text is placed into the tpl_promotion_info template, and the
		// combined string is parsed as HTML again.
		String str = context.getResources().getString(
				R.string.tpl_promotion_info, promotionInfo);
		promotionInfo = Html.fromHtml(str);
		return promotionInfo;
	}
	
	@JsonIgnore
	public int getPromotionTextRes() {
		// Delegates to PromotionStrategyMethodType with the strategy's method, type and "by"
		// values.
		return PromotionStrategyMethodType.getPromotionTextRes(getPromotionStrategyMethod(), getPromotionStrategyType(), getPromotionStrategyBy());
	}
	
	@JsonIgnore
	public int getPromotionBackgroundColorRes() {
		// Same lookup as the text resource above, but without the "by" value.
		return PromotionStrategyMethodType.getPromotionBackgroundColorRes(getPromotionStrategyMethod(), getPromotionStrategyType());
	}
	
	/**
	 * Only the first price entry is consulted. A null or empty price list, or any exception,
	 * leaves the result false.
	 */
	@JsonIgnore
	public boolean hasMinQuantity() {
		boolean isHas = false;
		
		try {
			isHas = ProductPriceUtils.hasMinQuantity(getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isHas;
	}

	@JsonIgnore
	public boolean hasMaxQuantity() {
		boolean isHas = false;
		
		try {
			isHas = ProductPriceUtils.hasMaxQuantity(getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return isHas;
	}

	/**
	 * Reads only the first price entry; on any exception, including an empty list, the result
	 * stays "".
	 */
	@JsonIgnore
	public CharSequence getMinQuantityString(Context context) {
		CharSequence minQuantityString = "";
		
		try {
			minQuantityString = ProductPriceUtils.getMinQuantityString(context, getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return minQuantityString;
	}

	@JsonIgnore
	public CharSequence getMaxQuantityString(Context context) {
		CharSequence maxQuantityString = "";
		
		try {
			maxQuantityString = ProductPriceUtils.getMaxQuantityString(context, getPriceList().get(0));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return maxQuantityString;
	}
	
	/**
	 * Stores the context that getInventoryCountDescForAgent uses to read resources.
	 */
	@JsonIgnore
	public void setContext(Context context) {
		this.context = context;
	} private transient Context context;
	
	@JsonIgnore
	public Context getContext() {
		return context;
	}
	
	/**
	 * Returns null unless a system config is set, it enables inventory, and AppHelper gives a
	 * non-null count description. In that case the description is placed into the
	 * tpl_inventorycountdesc template.
	 */
	@JsonIgnore
	public CharSequence getInventoryCountDescForAgent() {
		CharSequence text = null;
		
		if (isUseInventory()) { // 需要使用库存
			String inventoryCountValueDesc = getInventoryCountValueDesc();
			if (inventoryCountValueDesc != null) {
				text = context.getResources().getString(
						R.string.tpl_inventorycountdesc, inventoryCountValueDesc);
			}
		}
		
		return text;
	}

	private boolean isUseInventory() {
		// With no system config set, inventory is treated as not in use.
		return isSystemConfigNotNull() ? systemConfig.isUseInventory() : false;
	}
	
	private boolean isSystemConfigNotNull() {
		return systemConfig != null;
	}
	
	private String getInventoryCountValueDesc() {
		return AppHelper.getInventoryCountValueDesc(systemConfig, getInventoryCount(), getPrepareCount());
	}
	
	@SuppressWarnings("unused")
	private double getInventorySubtractPrepareCount() {
		// Inventory count minus the prepared count; for example, 10 in stock with 3 prepared gives
		// 7.
		return getInventoryCountDoubleValue() - getPrepareCount();
	}
	
	@SuppressWarnings("unused")
	private boolean isInventoryCountGreaterThanZero() {
		return getInventoryCountDoubleValue() > 0;
	}

	/**
	 * Needed before getInventoryCountDescForAgent can give text, because this field is not
	 * restored from JSON.
	 */
	@JsonIgnore
	public void setSystemConfig(SystemConfigVo systemConfig) {
		this.systemConfig = systemConfig;
	} private transient SystemConfigVo systemConfig;
	
	@JsonIgnore
	public SystemConfigVo getSystemConfig() {
		return systemConfig;
	}
	
}
