/*
 * Gives grouped lists built on the core class the shared base_expandable_list_fragment layout.
 */
package com.elnora.ydh.agents.fragment.base;

import com.elnora.ydh.agents.R;

/**
 * 分组显示的列表，使用通用的布局
 */
public abstract class BaseExpandableListFragment extends BaseExpandableListFragmentWithCore {

	@Override
	public int getLayoutId() {
		return R.layout.base_expandable_list_fragment;
	}
}
