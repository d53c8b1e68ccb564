/*
 * Commodity list item backed by a saved order line instead of a shopping cart item. After
 * setOrderDetail is called, the overridden getters read count, ids, names, price descriptions,
 * gift and promotion codes from that OrderDetail. When no detail is set, getOrderDetailNotNull
 * supplies an empty OrderDetail, so these getters don't fail on null. The gift total is recomputed
 * from the count and the line's promotion meet and gift counts.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.order.OrderDetail;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.ArrayList;

public class CommodityListItemVoFromOrderDetail
extends CommodityListItemVo
{
	private static final long serialVersionUID = 1L;

	/**
	 * Stays null until setOrderDetail is called; every read goes through getOrderDetailNotNull.
	 */
	private OrderDetail orderDetail;
	
	public void setOrderDetail(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}
	
	private OrderDetail getOrderDetailNotNull() {
		// A fresh empty OrderDetail is created on every call while the field is null, so nothing
		// written to it is kept.
		return (orderDetail == null) ? new OrderDetail() : orderDetail;
	}
	
	@Override
	public double getActualPurchasePrice() {
		double result = 0.0;
		
		try {
			// The order price still comes from the inherited product lookup, while the promotion
			// strategy comes from the order line.
			result = AppHelper.getActualPurchasePrice(getOrderPrice(),
					getOrderDetailNotNull().getPromotionStrategy(), getCount());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	@Override
	public double getCount() {
		// The count is read from the order line only on the first call and cached. Calling
		// setOrderDetail afterwards does not refresh it, but setCount does replace it.
		if(count == null){
			count = getOrderDetailNotNull().getCount();
		}
		return count;
	}

	@Override
	public Long getProductId() {
		// The order line's last product id serves as this item's product id.
		return getOrderDetailNotNull().getLastProductId();
	}
	
	@Override
	public String getProductCode() {
		return getOrderDetailNotNull().getProductCode();
	}
	
	@Override
	public String getProductUnitName() {
		return getOrderDetailNotNull().getProductUnitName();
	}

	@Override
	public CharSequence getNameSpec(Context context) {
		return getOrderDetailNotNull().getNameSpec(context);
	}

	@Override
	public Integer getPromotionStrategyResIdWithPhoto() {
		return PromotionStrategyMethodType.getPromotionStrategyResId2(
				getOrderDetailNotNull().getPromotionStrategyMethod(),
				getOrderDetailNotNull().getPromotionStrategyType(),
				getOrderDetailNotNull().getPromotionStrategyBy());
	}

	@Override
	public boolean isOrderPriceIsFinalPrice(Context context, ArrayList<ICommodityListItemEditable> product) {
		return getOrderDetailNotNull().isOrderPriceIsFinalPrice(context, product);
	}

	@Override
	public CharSequence getOrderPriceDesc(Context context) {
		return getOrderDetailNotNull().getOrderPriceDesc(context);
	}
	
	@Override
	public boolean hasGift() {
		return getOrderDetailNotNull().hasGift();
	}

	/**
	 * 错误的方法
	 */
	@Override
	@Deprecated
	protected Product getProduct() {
		// Still returns the cart-based product. The overrides in this class read from the order
		// line instead, so they don't depend on it.
		return super.getProduct();
	}
	
	/**
	 * 订单 赠品
	 * 
	 * @return
	 */
	@Override
	public GiftSo getGift() {
		return getOrderDetailNotNull().getGift();
	}

	@Override
	public double getGiftTotalCount() {
		double result = 0.0;
		
		try {
			double count = getCount();
			double meetCount = getOrderDetailNotNull().getPromotionStrategyMeetCountDoubleValue();
			double giftCount = getOrderDetailNotNull().getGiftCountDoubleValue();
			
			// Counts how many whole times the meet count is reached, then multiplies by the gift
			// count. For example, count 7, meet 3 and gift 2 give (int)2.33 = 2, and 2 × 2 = 4.
			result = ((int)(count / meetCount)) * giftCount;
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
	
	
}
