package com.elnora.ydh.agents.o.so;

import com.elnora.sdk.o.BaseWithDataSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.GoodsDetailProductAdapterVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.GoodsDetailWrapVo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * The products of one product summary (all its specifications), or the products asked for by id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GoodsDetailMuchSpecificationDataSo extends BaseWithDataSo<ArrayList<Product>> {

	private static final long serialVersionUID = 1L;

	/**
	 * One GoodsDetailVo per product, in the server's order.
	 */
	public GoodsDetailWrapVo getGoodsDetailWrapVo() {
		ArrayList<GoodsDetailVo> listGoodsDetailVo = new ArrayList<>();
		if (getData() != null) {
			for (Product product : getData()) {
				GoodsDetailProductAdapterVo goodsDetailVo = new GoodsDetailProductAdapterVo();
				goodsDetailVo.setProduct(product);
				listGoodsDetailVo.add(goodsDetailVo);
			}
		}
		GoodsDetailWrapVo goodsDetailWrapVo = new GoodsDetailWrapVo();
		goodsDetailWrapVo.setListGoodsDetailVo(listGoodsDetailVo);
		return goodsDetailWrapVo;
	}

}
