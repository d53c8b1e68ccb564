/*
 * Product list screen for one goods type, used when ordering for an agent. It shows a state bar
 * that reads "商品  >  " followed by the type's name, and it takes the goods type and the customer
 * from the hosting OrderForAgentCommodityTypeSearchActivity. It redraws its rows when a
 * shopping-cart update event arrives.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.OrderForAgentCommodityTypeSearchActivity;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;

public class OrderForAgentCommodityTypeSearchFragment extends OrderForAgentBaseCommodityFragment {
	@Override
	protected boolean isWithStateBar() {
		return true;
	}
	public OrderForAgentCommodityTypeSearchActivity getOrderForAgentCommodityTypeSearchActivity() {
		return (OrderForAgentCommodityTypeSearchActivity) getActivity();
	}
	@Override
	public CharSequence getStateDesc() {
		return "商品" + "  >  " + getOrderForAgentCommodityTypeSearchActivity().getCommodityTypeItemVo().getName();
	}
	@Override
	public Long getGoodsTypeId() {
		return getOrderForAgentCommodityTypeSearchActivity().getGoodsTypeId();
	}
	@Override
	public Long getCustomerId() {
		// Returns null when the activity has no cached customer, and otherwise returns that
		// customer's id.
		return getOrderForAgentCommodityTypeSearchActivity().getCache() == null ? null:getOrderForAgentCommodityTypeSearchActivity().getCache().getId();
	}
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event) {
		debug("收到购物车更新事件,刷新当前界面!!!!");
		// Redraws the visible rows with the existing data, so each row's cart state matches the
		// updated cart.
		notifyDataSetChanged();
	}
}
