/*
 * A buy-now order row built from a product's detail and a chosen quantity. The row's cart item is
 * derived from the detail's product.
 */
package com.elnora.ydh.agents.o.vo;

/**
 * 商品详情加上选定的数量，作为下单商品清单的一行(立即购买)
 */
public class CommodityListItemVoWrapCommodityDetailVo extends CommodityListItemVo {

	private static final long serialVersionUID = 1L;

	private GoodsDetailVo commodityDetailVo;

	public GoodsDetailVo getCommodityDetailVo() {
		return commodityDetailVo;
	}

	/**
	 * 清单行读取的商品就是详情中的商品
	 */
	public void setCommodityDetailVo(GoodsDetailVo commodityDetailVo) {
		this.commodityDetailVo = commodityDetailVo;
		// A new cart item is built on every call, so it replaces any cart item set earlier.
		ShoppingCartItemVo shoppingCartItemVo = new ShoppingCartItemVo();
		shoppingCartItemVo.setProductSo(commodityDetailVo.getProduct());
		setShoppingCartItemVo(shoppingCartItemVo);
	}

	/**
	 * This overload unboxes the count, so a null count throws NullPointerException.
	 */
	public void setCount(Double count) {
		setCount(count.doubleValue());
	}
}
