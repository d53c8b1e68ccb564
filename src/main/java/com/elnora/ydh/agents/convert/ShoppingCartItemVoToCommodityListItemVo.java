/*
 * Turns one ShoppingCartItemVo into a new CommodityListItemVo by passing the cart item to
 * setShoppingCartItemVo; the converter sets nothing else on the new row.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.vo.CommodityListItemVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

/**
 * 购物车商品转为下单的商品清单行，清单行直接读取购物车商品
 */
public class ShoppingCartItemVoToCommodityListItemVo extends BaseListConverter<ShoppingCartItemVo, CommodityListItemVo> {

	@Override
	public CommodityListItemVo convert(ShoppingCartItemVo shoppingCartItemVo) {
		CommodityListItemVo commodityListItemVo = new CommodityListItemVo();
		commodityListItemVo.setShoppingCartItemVo(shoppingCartItemVo);
		return commodityListItemVo;
	}
}
