/*
 * Fixes the corporate product list layout and adds an on-shelf status filter. It also adds empty
 * hooks for the cart part of text-mode and image-mode rows.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;

/**
 * 商品列表(带新增商品入口)的数据层，企业端商品列表从这一层继承；
 * status 为上下架筛选：null 全部，0 已上架，1 已下架
 */
public class CommodityFragmentWithCacheData extends CommodityFragment1 {

	protected Integer status;

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_fragment;
	}

	/**
	 * 列表项(文字模式/图片模式)上购物车部分的查找与绑定，由子类的列表项布局决定
	 */
	protected void initViewItemShoppingCart(View convertView, ViewHolder viewHolder) {
	}

	protected void initViewItemShoppingCart2(View convertView, ViewHolder viewHolder) {
	}

	/**
	 * Both bind hooks are no-ops here, so nothing cart-related is bound unless a subclass
	 * overrides them.
	 */
	protected void bindShoppingCart(ViewHolder viewHolder, GoodsItemVo item) {
	}

	protected void bindShoppingCart2(ViewHolder viewHolder, GoodsItemVo item) {
	}
}
