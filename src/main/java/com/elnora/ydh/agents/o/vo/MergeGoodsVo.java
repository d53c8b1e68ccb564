/*
 * One page of products with their specs merged into single items, plus the total product count.
 * This replaces the parent's list source with listProduct, and each product is converted by
 * MergeGoodsItemVo.fromProduct.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;

import java.util.ArrayList;

/**
 * 商品列表(多规格合并为一项)的一页，带商品总数；列表项为 MergeGoodsItemVo
 */
public class MergeGoodsVo extends GoodsVo {

	private static final long serialVersionUID = 1L;

	private ArrayList<ProductWithMergeGoods> listProduct;

	private CountDataVo countDataVo;

	public void setListProduct(ArrayList<ProductWithMergeGoods> listProduct) {
		// The item list is reset after new products are stored, because buildItemList reads
		// listProduct.
		this.listProduct = listProduct;
		setItemList(null);
	}

	public void setCountDataVo(CountDataVo countDataVo) {
		this.countDataVo = countDataVo;
	}

	/** 商品总数，没有统计时为0 */
	public int getCount() {
		// No count data gives 0, and CountDataVo also gives 0 when its own data is missing.
		return countDataVo == null ? 0 : countDataVo.getCount();
	}

	@Override
	protected ArrayList<GoodsItemVo> buildItemList() {
		// Overrides the parent's builder, so goodListDataSo is not read here. A null listProduct
		// gives an empty list.
		ArrayList<GoodsItemVo> items = new ArrayList<GoodsItemVo>();
		if (listProduct != null) {
			for (ProductWithMergeGoods product : listProduct) {
				items.add(MergeGoodsItemVo.fromProduct(product));
			}
		}
		return items;
	}
}
