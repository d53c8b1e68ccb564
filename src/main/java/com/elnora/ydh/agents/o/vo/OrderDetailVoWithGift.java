/*
 * Adds the order's promotion gifts on top of the order detail chain, marked JsonIgnore so that
 * they are not written out as a separate property.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;

/**
 * 订单详情的促销赠品
 */
public class OrderDetailVoWithGift extends OrderDetailVo1 {

	private static final long serialVersionUID = 1L;

	/** 订单促销的赠品，没有时为空列表 */
	@JsonIgnore
	public ArrayList<GiftSo> getPromotionGifts() {
		ArrayList<GiftSo> promotionGifts = getOrderNotNull().getPromotionGifts();
		return promotionGifts != null ? promotionGifts : new ArrayList<GiftSo>();
	}
}
