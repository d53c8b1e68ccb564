/*
 * Feeds the shared commodity list query from the hosting SearchActivity: the typed name, and the
 * selected tag as a label list.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SearchActivity;

import java.util.ArrayList;

/**
 * 搜索页的商品列表：按输入的名称或选中的标签查询
 */
public class SearchFragment extends BaseCommodityListFragmentWithMergeGoods {
	@Override
	protected String getName() {
		// The host must be a SearchActivity; any other activity makes this cast throw.
		SearchActivity searchActivity = (SearchActivity) getActivity();
		return searchActivity.getName();
	}

	@Override
	protected ArrayList<Integer> getGoodsLabes() {
		SearchActivity searchActivity = (SearchActivity) getActivity();
		ArrayList<Integer> list = new ArrayList<Integer>();
		// With no tag selected the list stays empty rather than holding a null.
		if (searchActivity.getTagId() != null) {
			list.add(searchActivity.getTagId());
		}
		return list;
	}
}
