/*
 * A variant of the promotion list that builds rows with SalesPromotionCommodityItem2 instead of a
 * ViewHolder, using getShoppingCart2 for the cart state. A tap on a row's cart icon reads the item
 * from the tapped view's ViewHolder tag. It then calls onClickShoppingCartOrderForAgent with the
 * item's MG product id and the customer id. It turns on the event bus and redraws the rows when a
 * cart update event arrives.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SalesPromotionCommodityItem2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;
import com.elnora.ydh.corp.event.OrderForAgentShoppingCartUpdateEvent;

public class OrderForAgentPromotionCommodityFragmentWithItems extends OrderForAgentPromotionCommodityFragmentWithCore {
	/**
	 * The listener handed to each SalesPromotionCommodityItem2 row; it forwards taps to this
	 * class's onClickShoppingCart.
	 */
	protected OnShoppingCartClickListener onClickInShoppingCartListener = new OnShoppingCartClickListener();
	@Override
	protected int getViewItemRes() {
		return R.layout.sales_promotion_commodity_item_2;
	}
	public void addClickEventToView(View view, String event) {
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, event);
	}
	private class OnShoppingCartClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	};
	public void onEventMainThread(OrderForAgentShoppingCartUpdateEvent event) {
		debug("收到购物车更新事件,刷新当前界面!!!!");
		// Redraws the rows with the current data, so the cart icons reflect the updated cart.
		notifyDataSetChanged();
	}
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	@Override
	protected View getViewItem(int position, View convertView,
			ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		SalesPromotionCommodityItem2 salesPromotionCommodityItem2 = new SalesPromotionCommodityItem2(getActivity());
		salesPromotionCommodityItem2.convertView = convertView;
		salesPromotionCommodityItem2.isPhotoMode = isPhotoMode();
		salesPromotionCommodityItem2.item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		salesPromotionCommodityItem2.shoppingCart = getShoppingCart2();
		salesPromotionCommodityItem2.onShoppingCartClickListener = onClickInShoppingCartListener;
		
		return salesPromotionCommodityItem2.buildView();
	}
	
	@Override
	public void onClickShoppingCart(View v) {
		// The tapped view's tag must be a ViewHolder whose item is a
		// SalesPromotionCommodityItemVo, or the casts fail.
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) viewHolder.item;
		
		Long mgProductSummaryId = item.getMgProductSummaryId(); // MG商品id
		onClickShoppingCartOrderForAgent(v,mgProductSummaryId, getCustomId());
	}
}
