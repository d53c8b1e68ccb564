/*
 * Common contract that lets one list screen show and edit rows of different origins. It reads
 * identity, name, price, weight, image, quantity limits and promotion data, and it writes back
 * only the count and the product remark. Methods that take a Context return display text, while
 * the pricing methods return plain doubles for totals.
 */
package com.elnora.ydh.agents.core.product;

import android.content.Context;

import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;

import java.util.ArrayList;

/**
 * 商品清单中可编辑(数量、备注)的一行：购物车商品、订单商品、下单商品
 */
public interface ICommodityListItemEditable {

	Long getProductId();

	String getProductCode();

	String getName();

	CharSequence getNameDesc(Context context);

	CharSequence getNameSpec(Context context);

	CharSequence getOrderPriceDesc(Context context);

	String getProductUnitName();

	double getCount();

	void setCount(double count);

	String getProductRemark();

	void setProductRemark(String remark);

	Double getProductWeight();

	String getProductWithCustomField();

	String getPackageSpecStatus();

	String getPackageSpec1Value();

	String getImgUrl200Whole(Context context);

	/** 实际进货价(单价) */
	double getActualPurchasePrice();

	CharSequence getActualPurchasePriceDesc(Context context);

	double getActualPurchaseOrderPrice();

	/** 订货价 x 数量 */
	double getOrderPriceSum();

	/** 含税小计 */
	double getSubtotalPrice(double taxPoint);

	CharSequence getOrderPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfo);

	/**
	 * Takes the whole list, so an implementation may base one row's text on the other rows as
	 * well.
	 */
	CharSequence getPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfo,
			ArrayList<ICommodityListItemEditable> listData);

	boolean isOrderPriceIsFinalPrice(Context context, ArrayList<ICommodityListItemEditable> listData);

	boolean isCountLessThanMinQuantity();

	boolean isCountMoreThanMaxQuantity();

	String getMinQuantityIntString();

	String getMaxQuantityIntString();

	PromotionSo getPromotionSo();

	Integer getPromotionStrategyResId();

	Integer getPromotionStrategyResIdWithPhoto();

	boolean isMultiPromotion();

	boolean isGroupPromotionMoneyReduce();

	boolean isGroupPromotionMoneyDiscount();

	boolean isGroupPromotionCountGift();

	boolean isGroupPromotionMoneyGift();

	boolean hasGift();

	GiftSo getGift();

	double getGiftTotalCount();

	/** 按给定数量算出的赠品总数 */
	double getGroupPromotionCountGiftTotalCount(double count);
}
