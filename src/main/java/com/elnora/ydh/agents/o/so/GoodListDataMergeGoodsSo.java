package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.ProductWithMergeGoods;
import com.elnora.ydh.agents.o.vo.MergeGoodsVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A page of goods merged by product summary (one item per product with its specifications).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodListDataMergeGoodsSo extends BaseWithDataSo<ArrayList<ProductWithMergeGoods>> {

	private static final long serialVersionUID = 1L;

	/**
	 * The page as the goods list shows it (its count is set by the caller).
	 */
	public MergeGoodsVo getMergeGoodsVo() {
		MergeGoodsVo mergeGoodsVo = new MergeGoodsVo();
		mergeGoodsVo.setListProduct(getData());
		return mergeGoodsVo;
	}

}
