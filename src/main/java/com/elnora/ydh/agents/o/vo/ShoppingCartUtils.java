/*
 * Builds a new ShoppingCartVo and hands the server list straight to setCartList, with no filtering
 * in between.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.GoodListDataSo;

/**
 * 服务端的购物车列表转为购物车
 */
public class ShoppingCartUtils {

	public static ShoppingCartVo convert(GoodListDataSo goodListDataSo) {
		ShoppingCartVo shoppingCartVo = new ShoppingCartVo();
		shoppingCartVo.setCartList(goodListDataSo);
		return shoppingCartVo;
	}
}
