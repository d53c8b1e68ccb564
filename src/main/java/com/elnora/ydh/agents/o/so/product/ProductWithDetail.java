/*
 * Adds display and derived getters to a product. Each is marked @JsonIgnore so Jackson leaves it
 * out of serialization. Inventory text and values come from AppHelper and NumberUtils, promotion
 * text from PromotionStrategyMethodType and PromotionUtils, and the spec line from the five
 * multi-spec values.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.UserVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithDetail extends ProductWithGiftProduct {
	private static final long serialVersionUID = 1L;

	@JsonIgnore
	public CharSequence getInventoryCountDescForCorp(Context context) {
		return AppHelper.getInventoryCountDescForCorp(context,
				getInventoryCount());
	}

	@JsonIgnore
	public CharSequence getInventoryCountDesc(Context context, UserVo user) {
		return AppHelper.getInventoryCountDesc(context, user,
				getInventoryCount());
	}

	@JsonIgnore
	public String getInventoryCountDoubleValueIntString() {
		return NumberUtils.toIntString(getInventoryCountDoubleValue());
	}

	/**
	 * A null inventory count gives 0. Otherwise the count goes through NumberUtils.getRoundValue
	 * with scale 2, and getInventoryCountDoubleValueIntString builds on this value.
	 */
	@JsonIgnore
	public double getInventoryCountDoubleValue() {
		Double inventoryCount = getInventoryCount();
		return (inventoryCount == null) ? 0
				: NumberUtils
						.getRoundValue(inventoryCount.doubleValue(), 2);
	}

	/**
	 * Looks only at the method code. The strategy type and the "by" value play no part in whether
	 * a promotion is reported.
	 */
	@JsonIgnore
	public boolean hasPromotion() {
		return PromotionStrategyMethodType.isValid(getPromotionStrategyMethod());
	}

	@JsonIgnore
	public CharSequence getPromotionBrief(Context context) {
		String promotionStrategyString = PromotionStrategyMethodType.getPromotionStrategyString(
				getPromotionStrategyMethod(), getPromotionStrategyType(),
				getPromotionStrategyBy());
		String str = context.getResources().getString(R.string.tpl_promotion_brief,
				promotionStrategyString);
		return str;
	}

	@JsonIgnore
	public String getPromotionStrategyString() {
		return PromotionStrategyMethodType.getPromotionStrategyString(
				getPromotionStrategyMethod(), getPromotionStrategyType(), 
				getPromotionStrategyBy());
	}

	/**
	 * Any exception from PromotionUtils.getPromotionTitle, for example with no strategy, is
	 * printed, and the fixed fallback text is returned in its place.
	 */
	@JsonIgnore
	public CharSequence getPromotionTitle(Context context) {
		try {
			return PromotionUtils.getPromotionTitle(context, getPromotionStrategy());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "暂无促销信息";
	}

	/**
	 * All five spec slots are added in order 1 to 5, whatever their values, so the space-joined
	 * result always reflects five entries.
	 */
	@JsonIgnore
	public String getMulspecValuesString() {
		ArrayList<String> list = new ArrayList<String>();
		list.add(getMulspec1Value());
		list.add(getMulspec2Value());
		list.add(getMulspec3Value());
		list.add(getMulspec4Value());
		list.add(getMulspec5Value());

		String result = StringUtils.collectionToDelimitedString(list, " ");
		return (result);
	}
}
