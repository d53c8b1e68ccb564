/*
 * Adds cart state to a displayable product: quantity and add time are read lazily from the
 * inherited shopping-cart record and cached in fields. The subtotal multiplies the promoted unit
 * price by that cached quantity. Every getter catches exceptions and falls back to 0.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 用于购物车模块 保存数量 加入购物车的时间等购物车特殊用处
 */
@JsonIgnoreProperties(ignoreUnknown=true)
public class ProductWithShoppingCart extends ProductWithItem{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until first read or set; once filled, it is used instead of the cart record's count.
	 */
	private Double shoppingCartCountDoubleValue;//数量
	private Long  shoppingCartAddTime;//购物车加入时间	


	/**
	 * 加入购物车 --》计算小计的方法
	 */
	public double getShoppingCartSubtotalPrice(){
		try {
			// E.g. an actual purchase price of 12.5 and a count of 3 give 37.5; if reading the
			// count fails, that getter returns 0, so the subtotal is 0.
			return getActualPurchasePrice()*getShoppingCartCountDoubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 购物车中 当时加入时候的数量
	 */
	public double getShoppingCartCountDoubleValue(){
		try {
			if(shoppingCartCountDoubleValue == null){
				shoppingCartCountDoubleValue = getShoppingCart().getCount().doubleValue();
			}
			return shoppingCartCountDoubleValue;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/**
	 * 得到商品加入购物车时的时间long值
	 */
	public Long getShoppingCartAddTimeValue(){
		try {
			// The add time is formatted to a string and parsed back to a long once, then cached;
			// on failure 0L is returned and the field stays null, so the next call tries again.
			if(shoppingCartAddTime == null){
				String timeString = AppHelper.getDateFormatString14(getShoppingCart().getAddTime());
				shoppingCartAddTime = AppHelper.transferStringDateToLong(timeString);
			}
			return shoppingCartAddTime;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0L;
	}
	
	public void setShoppingCartCountDoubleValue(Double shoppingCartCountDoubleValue) {
		this.shoppingCartCountDoubleValue = shoppingCartCountDoubleValue;
	}
}
