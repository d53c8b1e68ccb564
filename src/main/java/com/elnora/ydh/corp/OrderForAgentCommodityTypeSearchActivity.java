/*
 * Shows the product-category search screen for ordering on behalf of an agent, with a
 * shopping-cart entry and a live cart count. Callers open it with toHere, which packs a product
 * type and a corporate customer into the intent. initExtras copies the product type into the
 * activity cache, and the getters read values back from that cache by key. Tapping the cart opens
 * the agent shopping cart for the customer, and cart-count events from the bus refresh the badge.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;
import com.elnora.ydh.corp.event.OrderForAgentUpdateShoppingCartCoutEvent;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class OrderForAgentCommodityTypeSearchActivity extends
		BaseNotMainActivity {
	/**
	 * Intent keys; the "2" suffix keeps them apart from the matching keys on the sibling search
	 * screens, which end in "3" and "4".
	 */
	private final static String COMMODITY_TYPE_ITEM_VO2 = "commodityTypeItemVo2";
	private final static String CORP_CUSTOMER_VO2 = "corpCustomerVo2";

	@Override
	public int getLayoutId() {

		return R.layout.orderforagent_commoditytype_search_activity;
	}

	public static void toHere(Activity context,
			ProductTypeVo commodityTypeItemVo, CorpCustomerVo corpCustomerVo) {
		Intent intent = new Intent();
		intent.setClass(context, OrderForAgentCommodityTypeSearchActivity.class);
		intent.putExtra(COMMODITY_TYPE_ITEM_VO2, commodityTypeItemVo);
		intent.putExtra(CORP_CUSTOMER_VO2,corpCustomerVo);
		context.startActivity(intent);
	}
	
	public CorpCustomerVo getCache(){
		return (CorpCustomerVo) this.getCache(CORP_CUSTOMER_VO2);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		this.setExtrasCache(COMMODITY_TYPE_ITEM_VO2);
	}

	/**
	 * Returns the cached product type's id. When no type is cached, the null dereference is caught
	 * and logged, and id is never assigned, so null comes back; for example, a cached type with id
	 * 42 yields 42, and no type yields null.
	 */
	public Long getGoodsTypeId() {
		Long id = null;
		try {
			ProductTypeVo vo = getCommodityTypeItemVo();
			return vo.getId();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return id;
	}

	public ProductTypeVo getCommodityTypeItemVo() {
		return (ProductTypeVo) this.getCache(COMMODITY_TYPE_ITEM_VO2);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品分类搜索";
	}
	
	@Override
	protected boolean isOrderForAgentShoppingCart() {
		return true;
	}
	
	@Override
	protected void onSelectedOrderForAgentShoppingCart(){
		super.onSelectedOrderForAgentShoppingCart();
		// The base handling runs first, then the cart opens for whatever customer getCache
		// returns.
		CorpOrderForAgentShoppingCartActivity.start(getActivity(), getCache());
	}
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	
	/**
	 * Called through the event bus on the main thread, since isWithEventBus returns true; an event
	 * with no cart data is ignored and the badge keeps its count.
	 */
	public void onEventMainThread(
			OrderForAgentUpdateShoppingCartCoutEvent event) {
		ShoppingCartVo vo = event.getData();
		if (vo != null) {
			toUpdateViewOrderForAgentShoppingCartCount(vo.getCount());
		}
	}

}
