/*
 * Base for product lists whose rows carry a cart button. A single shared listener reads the
 * button's tag, turns it into a product ID and passes both to onClickShoppingCart. A cart-update
 * broadcast only redraws the list.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.o.vo.GoodsItemVo;

/**
 * 商品列表的基类：列表项上的购物车按钮打开加入购物车(选规格、数量)
 * <p>按钮的 tag 是列表项，由 {@link #getProductIdFromTag(Object)} 取得商品ID
 */
public abstract class BaseCommodityListFragmentWithCart extends BaseListFragment2<Object, Object> {

	/**
	 * One listener serves every row, so each row must set the button's tag to its list item, or
	 * the cast in getProductIdFromTag fails.
	 */
	protected View.OnClickListener onClickInShoppingCartListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v, getProductIdFromTag(v.getTag()));
		}
	};

	/**
	 * 列表项对应的商品ID，默认列表项是 {@link GoodsItemVo}
	 */
	protected Long getProductIdFromTag(Object object) {
		return ((GoodsItemVo) object).getId();
	}

	/** 购物车更新了(本地广播)：列表中的已加入数量跟着刷新 */
	public void onShoppingCartUpdated(android.content.Intent intent) {
		notifyDataSetChanged();
	}
}
