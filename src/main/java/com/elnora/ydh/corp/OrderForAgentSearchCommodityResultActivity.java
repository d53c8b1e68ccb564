/*
 * Shows search results for an agent order placed for a corporate customer, with a cart button and
 * a cart-count badge. start passes the customer through the intent, initExtras caches it, and
 * getCorpCustomerVo reads it back so the cart button opens CorpOrderForAgentShoppingCartActivity
 * for the same customer. Cart-count events from the bus keep the badge current.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class OrderForAgentSearchCommodityResultActivity extends
		BaseNotMainActivity {

	/**
	 * Key used by start, initExtras and getCorpCustomerVo alike.
	 */
	private static final String CORP_CUSTOMER_VO4 = "corpCustomerVo4";

	@Override
	protected CharSequence getTitleDesc() {
		return "搜索结果";
	}

	public static void start(Activity activity, CorpCustomerVo corpCustomerVo) {
		Intent intent = new Intent();
		intent.setClass(activity, OrderForAgentSearchCommodityResultActivity.class);
		intent.putExtra(CORP_CUSTOMER_VO4, corpCustomerVo);
		activity.startActivity(intent);
	}

	@Override
	protected boolean isOrderForAgentShoppingCart() {
		return true;
	}

	@Override
	protected void onSelectedOrderForAgentShoppingCart() {
		// The base handling runs before the cart screen is opened for the customer cached at
		// launch.
		super.onSelectedOrderForAgentShoppingCart();
		CorpOrderForAgentShoppingCartActivity.start(getActivity(),
				getCorpCustomerVo());
	}

	@Override
	public void initExtras() {
		super.initExtras();
		this.setExtrasCache(CORP_CUSTOMER_VO4);
	}
	
	public CorpCustomerVo getCorpCustomerVo(){
		return (CorpCustomerVo) this.getCache(CORP_CUSTOMER_VO4);
	}

	@Override
	public int getLayoutId() {
		return R.layout.orderforagent_searchcommodityresult_activity;
	}

	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * Delivered on the main thread because isWithEventBus returns true; a null cart leaves the
	 * badge unchanged.
	 */
	public void onEventMainThread(
			OrderForAgentUpdateShoppingCartCoutEvent event) {
		ShoppingCartVo vo = event.getData();
		if (vo != null) {
			toUpdateViewOrderForAgentShoppingCartCount(vo.getCount());
		}
	}
}
