package com.elnora.ydh.agents.fragment;

/**
 * 订单列表标签页的层：列表顶上有"搜索订单"的页头；搜索结果列表等不要页头的子类让 isWithSearchButton 返回 false
 */
public class OrderFragment1 extends OrderFragmentWithCacheData {

	@Override
	protected void initViewListHeader() {
		if (isWithSearchButton()) {
			super.initViewListHeader();
		}
	}

	/** 是否显示搜索订单的页头 */
	protected boolean isWithSearchButton() {
		return true;
	}
}
