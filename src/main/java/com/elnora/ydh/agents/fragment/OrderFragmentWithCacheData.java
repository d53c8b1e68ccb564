/*
 * Passes the unread order count to the host only when the host is a MainActivityWithCore; other
 * hosts ignore it.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.MainActivityWithCore;

/**
 * 订单列表的缓存数据层：未读订单数显示在主界面订单标签的小红点上(搜索结果等其它界面没有标签，不显示)
 */
public class OrderFragmentWithCacheData extends OrderFragmentWithCore {

	@Override
	public void toUpdateViewOrderCount(int count) {
		if (getActivity() instanceof MainActivityWithCore) {
			setActivityOrderCount(count);
		}
	}
}
