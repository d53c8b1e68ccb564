/*
 * Base for lists filled by a single refresh. The layout comes from the class name, and load-more
 * always yields an empty list.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.ArrayList;

/**
 * 一次加载全部数据的列表：没有更多可加载；布局默认为类名对应的布局(如 AffirmAddToShoppingCartFragment 用
 * affirm_add_to_shopping_cart_fragment)
 */
public abstract class BaseListFragment4 extends BaseListFragment2 {

	@Override
	public int getLayoutId() {
		return AppHelper.getLayoutIdByClass(getActivity(), getClass());
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		return new ArrayList();
	}
}
