/*
 * Turns one server-side cart Product into a new ShoppingCartItemVo by passing the product to
 * setProductSo; no other field of the item is set here.
 */
package com.elnora.ydh.agents.convert;

import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

/**
 * 服务端购物车里的商品转为购物车商品，数量取商品自带的购物车数量
 */
public class ProductSoToShoppingCartItemVo extends BaseListConverter<Product, ShoppingCartItemVo> {

	@Override
	public ShoppingCartItemVo convert(Product product) {
		ShoppingCartItemVo shoppingCartItemVo = new ShoppingCartItemVo();
		shoppingCartItemVo.setProductSo(product);
		return shoppingCartItemVo;
	}
}
