/*
 * Represents a product as an editable order-list item. It adds a count field, quantity limits read
 * from the first price tier, and price sums and subtotals based on that count. Boolean tests
 * identify group-promotion combinations by their type, by and method codes. Thin adapter getters
 * map ICommodityListItemEditable members onto inherited product properties. Price descriptions
 * take the tax point from the supplied InvoiceInfoVo, which must therefore be non-null.
 */
package com.elnora.ydh.agents.o.so.product;

import android.content.Context;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithEditable extends ProductWithDetail implements
		ICommodityListItemEditable {

	private static final long serialVersionUID = 1L;

	/**
	 * The only state this class adds. It starts at 0, is set by callers, and drives the sums,
	 * subtotals and min/max checks below.
	 */
	private double count;

	public String getProductCode() {
		return getCode();
	}

	public CharSequence getCountUnitNameDesc() {
		return AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());
	}

	public void setCount(double count) {
		this.count = count;
	}

	public double getCount() {
		return count;
	}

	@Override
	@JsonIgnore
	public CharSequence getOrderPriceDescWithInvoiceInfo(Context context,
			InvoiceInfoVo invoiceInfo) {
		return AppHelper.getPriceDescWithTax(context, getOrderPrice(),
				invoiceInfo.getTaxPoint());
	}

	public CharSequence getActualPurchasePriceDesc(Context context) {
		return super.getActualPurchasePriceDesc(context, getCount());
	}

	/**
	 * Multiplies the order price by the count with no rounding, so a count of 0 gives 0.
	 */
	public double getOrderPriceSum() {
		return getOrderPrice() * getCount();
	}

	public double getActualPurchaseOrderPrice() {
		return getOrderPrice();
	}

	/**
	 * The unit price with tax goes through NumberUtils.getRoundStringValue with scale 2 before it
	 * is multiplied by the count. For example, price 9.99 with tax 0.13 gives 11.2887 per unit,
	 * which is fixed to two places before being multiplied by a count of 3.
	 */
	public double getSubtotalPrice(double taxPoint) {
		double priceWithTax = getActualPurchasePrice() * (1 + taxPoint);
		priceWithTax = NumberUtils.getRoundStringValue(
				String.valueOf(priceWithTax), 2);
		return priceWithTax * getCount();
	}

	@Override
	@JsonIgnore
	public CharSequence getPriceDescWithInvoiceInfo(Context context,
			InvoiceInfoVo invoiceInfo,
			ArrayList<ICommodityListItemEditable> listData) {
		// The price comes from getCommodityListActualPurchasePrice, which receives the whole list
		// and this item's count, so it can depend on the other items in listData.
		return AppHelper.getPriceDescWithTax(
				context,
				getCommodityListActualPurchasePrice(listData, getCount()),
				invoiceInfo.getTaxPoint());
	}

	/**
	 * The minimum comes from the first price tier. When that is unavailable it is 0, so a
	 * non-negative count is never reported as too small.
	 */
	public boolean isCountLessThanMinQuantity() {
		return getCount() < getMinQuantity();
	}

	public boolean isCountMoreThanMaxQuantity() {
		// A maximum of 0 or less means no upper limit. For example, with max 0 and count 500 the
		// result is false.
		return (getMaxQuantity() <= 0) ? false : getCount() > getMaxQuantity();
	}

	/**
	 * Any failure reading the first tier, such as a null or empty price list, is printed and gives
	 * 0.
	 */
	public double getMinQuantity() {
		try {
			return getPriceList().get(0).getMinQuantity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public double getMaxQuantity() {
		List<ProductPriceSo> priceList = getPriceList();
		return CollectionUtils.isEmpty(priceList) ? 0 : priceList.get(0)
				.getMaxQuantity();
	}

	@Override
	public String getMinQuantityIntString() {
		return NumberUtils.toIntString(getMinQuantity());
	}

	@Override
	public String getMaxQuantityIntString() {
		return NumberUtils.toIntString(getMaxQuantity());
	}

	public Double getProductWeight() {
		return getWeight();
	}

	public String getProductWithCustomField() {
		return getCustomAttributeStitch();
	}

	public String getProductRemark() {
		return getRemark();
	}

	public void setProductRemark(String remark) {
		setRemark(remark);
	}

	@Override
	public String getImgUrl200Whole(Context context) {
		return super.getImgUrl200Whole(context);
	}

	/**
	 * All four group checks require type 3 and differ only in the "by" and method codes. Money
	 * reduce is by 2, method 4; money discount is by 2, method 3; count gift is by 1, method 1;
	 * money gift is by 2, method 1.
	 */
	public boolean isGroupPromotionMoneyReduce() {
		int promotionStrategyBy = getPromotionStrategyBy();
		int promotionStrategyType = getPromotionStrategyType();
		int promotionStrategyMethod = getPromotionStrategyMethod();
		return (promotionStrategyType == 3
				&& promotionStrategyBy == 2 && promotionStrategyMethod == 4);
	}

	public boolean isGroupPromotionMoneyDiscount() {
		int promotionStrategyBy = getPromotionStrategyBy();
		int promotionStrategyType = getPromotionStrategyType();
		int promotionStrategyMethod = getPromotionStrategyMethod();
		return (promotionStrategyType == 3
				&& promotionStrategyBy == 2 && promotionStrategyMethod == 3);
	}

	public boolean isGroupPromotionCountGift() {
		int promotionStrategyBy = getPromotionStrategyBy();
		int promotionStrategyType = getPromotionStrategyType();
		int promotionStrategyMethod = getPromotionStrategyMethod();
		return (promotionStrategyType == 3
				&& promotionStrategyBy == 1 && promotionStrategyMethod == 1);
	}

	public boolean isOrderPriceIsFinalPrice(Context context,
			ArrayList<ICommodityListItemEditable> listData, double count) {
		return super.isOrderPriceIsFinalPrice(context, listData, count);
	}

	/**
	 * The two-argument override always returns false. Only the three-argument overload above,
	 * which takes an explicit count, asks the superclass.
	 */
	@Override
	public boolean isOrderPriceIsFinalPrice(Context context,
			ArrayList<ICommodityListItemEditable> listData) {
		return false;
	}

	public boolean isGroupPromotionMoneyGift() {
		int promotionStrategyBy = getPromotionStrategyBy();
		int promotionStrategyType = getPromotionStrategyType();
		int promotionStrategyMethod = getPromotionStrategyMethod();
		return (promotionStrategyType == 3
				&& promotionStrategyBy == 2 && promotionStrategyMethod == 1);
	}

	public String getPackageSpecStatus() {
		return getPackagespecStatus();
	}

	/**
	 * getPromotionStrategy must be non-null here. Its integer isMulti flag is interpreted by
	 * NumberUtils.isTrue.
	 */
	public boolean isMultiPromotion() {
		int isMulti = getPromotionStrategy().getIsMulti();
		return NumberUtils.isTrue(isMulti);
	}
	
	@Override
	public PromotionSo getPromotionSo() {
		return getPromotionStrategy();
	}
}
