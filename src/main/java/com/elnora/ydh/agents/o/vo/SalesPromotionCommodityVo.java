/*
 * Holds one page of the promotion list response and builds the list items from it, one item per
 * promotion, in the page's order.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.PromotionListDataSo;
import com.elnora.ydh.agents.o.so.PromotionListSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.ArrayList;

/**
 * 促销列表的一页
 */
public class SalesPromotionCommodityVo extends BaseVoWithList<SalesPromotionCommodityItemVo> {

	private static final long serialVersionUID = 1L;

	private PromotionListDataSo promotionListDataSo;

	public void setPromotionListDataSo(PromotionListDataSo promotionListDataSo) {
		this.promotionListDataSo = promotionListDataSo;
		// The item list is reset to null whenever new page data is set, so items built from the
		// previous page are not kept.
		setItemList(null);
	}

	@Override
	protected ArrayList<SalesPromotionCommodityItemVo> buildItemList() {
		ArrayList<SalesPromotionCommodityItemVo> items = new ArrayList<SalesPromotionCommodityItemVo>();
		// A missing response, missing data inside it or a null item collection all yield an empty
		// list rather than an exception.
		PromotionListSo promotionListSo = promotionListDataSo == null ? null : promotionListDataSo.getData();
		if (promotionListSo != null && promotionListSo.getItems() != null) {
			for (PromotionSo promotionSo : promotionListSo.getItems()) {
				SalesPromotionCommodityItemVo item = new SalesPromotionCommodityItemVo();
				item.setPromotionSo(promotionSo);
				items.add(item);
			}
		}
		return items;
	}
}
