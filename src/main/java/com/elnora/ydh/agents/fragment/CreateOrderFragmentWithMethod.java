/*
 * Swaps a new item list into the order model, redraws every layer through toUpdateView and then
 * shows the list's item count.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

/**
 * 下单界面的层：订货单与退货单共用；换上修改过的商品清单并刷新整个界面
 */
public class CreateOrderFragmentWithMethod extends CreateOrderFragmentWithSaleReturn {

	/**
	 * 先换掉 model 中的商品清单再刷新，各层刷新时读到的都是新清单；清单和它的列表不能为空
	 */
	public void setModelCommodityListVoAndUpdateView(final CommodityListVo commodityListVo) {
		setModelCommodityListVo(commodityListVo);
		toUpdateView();
		// The count is the number of entries in the new list, for example 3 for three rows, or 0
		// for an empty list.
		int productCount = commodityListVo.getItemList().size();
		ViewUtils.setText(tvProductCount, String.valueOf(productCount));
	}

	private void setModelCommodityListVo(final CommodityListVo commodityListVo) {
		getModel().setCommodityListVo(commodityListVo);
	}
}
