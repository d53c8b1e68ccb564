/*
 * Adds to the detailed order the list of promotion gifts that Jackson reads from the response,
 * with unknown JSON properties ignored.
 */
package com.elnora.ydh.agents.o.so.order;

import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 订单的促销赠品
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderWithGift extends OrderWithDetail {

	private static final long serialVersionUID = 1L;

	/**
	 * Stays null when the response omits it, so callers must check before iterating.
	 */
	private ArrayList<GiftSo> promotionGifts;

	public ArrayList<GiftSo> getPromotionGifts() {
		return promotionGifts;
	}

	public void setPromotionGifts(ArrayList<GiftSo> promotionGifts) {
		this.promotionGifts = promotionGifts;
	}
}
