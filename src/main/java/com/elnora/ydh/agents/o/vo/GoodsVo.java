/*
 * One page of products, such as favorites. A GoodListDataSo is wrapped into a list of GoodsItemVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodListDataSo;
import com.elnora.ydh.agents.o.so.GoodListSo;
import com.elnora.ydh.agents.o.so.product.Product;

import java.util.ArrayList;

/**
 * 商品列表的一页(如收藏的商品)
 */
public class GoodsVo extends BaseVoWithList<GoodsItemVo> {

	private static final long serialVersionUID = 1L;

	private GoodListDataSo goodListDataSo;

	public void setGoodListDataSo(GoodListDataSo goodListDataSo) {
		// The item list is reset after new data is stored, because buildItemList reads
		// goodListDataSo.
		this.goodListDataSo = goodListDataSo;
		setItemList(null);
	}

	@Override
	protected ArrayList<GoodsItemVo> buildItemList() {
		ArrayList<GoodsItemVo> items = new ArrayList<GoodsItemVo>();
		// A missing response, missing data or missing item list each gives an empty list.
		GoodListSo goodListSo = goodListDataSo == null ? null : goodListDataSo.getData();
		if (goodListSo != null && goodListSo.getItems() != null) {
			// Each product gets its own new GoodsItemVo, in the same order as the server's items.
			for (Product product : goodListSo.getItems()) {
				GoodsItemVo item = new GoodsItemVo();
				item.setProduct(product);
				items.add(item);
			}
		}
		return items;
	}
}
