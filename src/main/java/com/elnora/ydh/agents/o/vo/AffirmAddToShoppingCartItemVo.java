/*
 * Holds one purchasable variant shown while confirming an add-to-cart: its attribute values,
 * quantity, order limits, price, unit and the product detail it belongs to. The setters store raw
 * values as given. The desc methods turn those values into display text.
 * getAttributeSpecificationValuesDesc builds a styled string whose slash separators are colored,
 * and the other desc methods add a label or format a number.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

/**
 * 确认加入购物车的商品
 */
public class AffirmAddToShoppingCartItemVo extends BaseVo {

	/**
	 * Boxed Long, so the id can be null until set, unlike the primitive numeric fields that start
	 * at 0.
	 */
	Long id;
	ArrayList<String> attributeSpecificationValues;// 商品属性值列表
	/**
	 * A double rather than an int, so quantities may be fractional; getCountString decides how
	 * many decimals are shown.
	 */
	double count; // 购买数量
	double minimumOrderQuantity;// 最低起订量
	double limitOrderQuantity;// 限订量
	String commodityCode;// 拓展编号
	double price;// 单价
	String unit;// 产品单位
	GoodsDetailVo goodsDetailVo;// 商品详情vo

	public GoodsDetailVo getGoodsDetailVo() {
		return goodsDetailVo;
	}

	public void setGoodsDetailVo(GoodsDetailVo goodsDetailVo) {
		this.goodsDetailVo = goodsDetailVo;
	}

	public double getCount() {
		return count;
	}

	public void setCount(double count) {
		this.count = count;
	}

	public ArrayList<String> getAttributeSpecificationValues() {
		return attributeSpecificationValues;
	}

	public void setAttributeSpecificationValues(
			ArrayList<String> attributeSpecificationValues) {
		this.attributeSpecificationValues = attributeSpecificationValues;
	}

	public double getMinimumOrderQuantity() {
		return minimumOrderQuantity;
	}

	public void setMinimumOrderQuantity(double minimumOrderQuantity) {
		this.minimumOrderQuantity = minimumOrderQuantity;
	}

	public double getLimitOrderQuantity() {
		return limitOrderQuantity;
	}

	public void setLimitOrderQuantity(double limitOrderQuantity) {
		this.limitOrderQuantity = limitOrderQuantity;
	}

	public String getCommodityCode() {
		return commodityCode;
	}

	public void setCommodityCode(String commodityCode) {
		this.commodityCode = commodityCode;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	/**
	 * Returns null whenever CollectionUtils.isEmpty accepts the list, so callers must handle a
	 * null description. Otherwise it joins the values with "/" and records each separator's start
	 * and end offsets so that only the separators are colored. For example, ["Red", "L", "Cotton"]
	 * gives "Red/L/Cotton" with separator ranges {3,4} and {5,6}.
	 */
	public CharSequence getAttributeSpecificationValuesDesc(Context context) {
		if (CollectionUtils.isEmpty(attributeSpecificationValues)) {
			return null;
		} else {
			CharSequence desc = null;
			ArrayList<int[]> splitIndexs = new ArrayList<int[]>();
			StringBuffer stringBuffer = new StringBuffer();
			int size = attributeSpecificationValues.size();
			int start;
			int end;
			for (int i = 0; i < size; i++) {
				// A separator is added only before values after the first, so the text never
				// starts or ends with "/", and a single value produces no span at all.
				if (i > 0) {
					start = stringBuffer.length();
					stringBuffer.append("/");
					end = stringBuffer.length();
					int[] splitIndex = { start, end };
					splitIndexs.add(splitIndex);
				}
				stringBuffer.append(attributeSpecificationValues.get(i));
			}

			desc = new SpannableStringBuilder(stringBuffer);
			int color = context.getResources().getColor(R.color.ir_green_2);
			for (int[] splitIndex : splitIndexs) {
				// A new span object is made for each separator because setting one span object
				// again on the same Spannable moves it instead of adding a second copy.
				ForegroundColorSpan span = new ForegroundColorSpan(color);
				((SpannableStringBuilder) desc).setSpan(span, splitIndex[0],
						splitIndex[1],
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return desc;
		}
	}

	/**
	 * 单价
	 */
	public CharSequence getPriceDesc(Context context) {
		return AppHelper.getPriceDesc(context, price);
	}

	public CharSequence getMinimumOrderQuantityDesc() {
		// The label is prepended to the quantity as formatted by NumberUtils.toIntString;
		// limitOrderQuantity below follows the same pattern.
		return "起订量 " + NumberUtils.toIntString(minimumOrderQuantity);
	}

	public CharSequence getLimitOrderQuantityDesc() {
		return "限订量 " + NumberUtils.toIntString(limitOrderQuantity);
	}

	/**
	 * 购买数量
	 */
	public CharSequence getCountString() {
		// Passes a scale of 8 to NumberUtils.toIntStringByScale, so a fractional count keeps up to
		// that many places instead of being forced to an integer.
		return NumberUtils.toIntStringByScale(count, 8);
	}

	public CharSequence getUnitDesc() {
		// Returns null when the unit has no text, so the caller can hide the field; otherwise the
		// unit is wrapped in full-width parentheses after the label.
		return StringUtils.hasText(unit) ? "单位（" + unit + "）" : null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}
}
