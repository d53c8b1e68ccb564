/*
 * Gift-related getters that hand the promotion strategy and a count to PromotionUtils. All of them
 * except getGroupPromotionCountGiftTotalCount use the shopping-cart count, so which gift applies
 * and how many are given can change as that count changes.
 */
package com.elnora.ydh.agents.o.so.product;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.util.PromotionUtils;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductWithGiftProduct extends ProductWithShoppingCart {

	private static final long serialVersionUID = 1L;

	public double getGiftTotalCount() {
		return PromotionUtils.getGiftTotalCount(getPromotionStrategy(),getShoppingCartCountDoubleValue());
	}

	/**
	 * Same calculation as getGiftTotalCount, but uses the caller's count instead of the
	 * shopping-cart count.
	 */
	public double getGroupPromotionCountGiftTotalCount(double count){
		return PromotionUtils.getGiftTotalCount(getPromotionStrategy(),count);
	}

	/**
	 * Returns null when there is no gift or no gift product, because the resulting exception is
	 * printed and swallowed.
	 */
	public String getGiftProductName() {
		try {
			return getGiftProduct().getName();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private Product getGiftProduct() {
		return getGift().getProduct();
	}

	public GiftSo getGift() {
		return PromotionUtils.getGift(getPromotionStrategy(),getShoppingCartCountDoubleValue());
	}

	/**
	 * Returns 0 when the gift or its count is missing, because the exception is caught.
	 */
	public double getGiftCountDoubleValue() {
		try {
			return getGift().getCount().doubleValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Returns 0 when there is no strategy, because the NPE is caught.
	 */
	public double getMeetCountDoubleValue() {
		try {
			return getPromotionStrategy().getMeetCount();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public boolean hasGift() {
		 return PromotionUtils.hasGift(getPromotionStrategy(),getShoppingCartCountDoubleValue());
	}
}
