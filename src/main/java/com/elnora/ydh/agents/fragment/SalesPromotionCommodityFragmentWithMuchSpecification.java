/*
 * Opens the detail screen for a multi-specification promotion item, passing both the promotion
 * product id and the summary id. When the promotion names a product id but the item carries no
 * product, it shows a toast and does not navigate.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;

/**
 * 多规格
 * 
 */
public class SalesPromotionCommodityFragmentWithMuchSpecification extends SalesPromotionCommodityFragmentWithCore {
	
	
	/**
	 * 
	 * @param position 点击项索引（包括List head在内）
	 */
	@Override
	protected void onListSalesPromotionCommodityItemClick(int position, long id) {
		SalesPromotionCommodityItemVo itemVo = (SalesPromotionCommodityItemVo) getInternalListAdapter().getItem(position
				- 1);
		
		Long promotionProductId = itemVo.getPromotion().getPromotionProductId();
		
		Product promotionProduct = itemVo.getPromotionProduct();
		if (promotionProductId != null && promotionProduct == null) {
			toShowToast("商品不存在");
			return;
		} else {
				CommodityDetailActivity.toHere(getActivity(), itemVo.getPromotionProductId(), itemVo.getMgProductSummaryId());
		}
	}
	
}
