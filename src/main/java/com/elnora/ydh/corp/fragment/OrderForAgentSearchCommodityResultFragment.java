/*
 * Shows the results of a commodity search. Its title and state-bar text are the word the search
 * fragment stored in the app context, and its customer id comes from the host activity's
 * CorpCustomerVo, or is null when there is none. It subscribes to the event bus and redraws its
 * rows on the main thread whenever a shopping-cart update event arrives.
 */
package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.corp.OrderForAgentSearchCommodityResultActivity;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;

public class OrderForAgentSearchCommodityResultFragment extends OrderForAgentBaseCommodityFragment{
	@Override
	protected boolean isWithStateBar() {
		return true;
	}

	@Override
	public String getName() {
		return getAppContext().getCurrentWord();
	}

	@Override
	public CharSequence getStateDesc() {
		return getName();
	}

	@Override
	public Long getCustomerId() {
		return getOrderForAgentSearchCommodityResultActivity().getCorpCustomerVo() == null ? null : getOrderForAgentSearchCommodityResultActivity().getCorpCustomerVo().getId();
	}
	
	public OrderForAgentSearchCommodityResultActivity getOrderForAgentSearchCommodityResultActivity() {
		return (OrderForAgentSearchCommodityResultActivity) getActivity();
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event){
		//接收到事件后的处理、刷新当前界面
		debug("收到购物车更新事件,刷新当前界面!!!!");
		notifyDataSetChanged();
	}
}
