/*
 * Renders promotion commodity rows with its own item layout and hands the building of each row to
 * SalesPromotionCommodityItem2. Shopping-cart taps from every row go to one shared listener. That
 * listener reads the row's ViewHolder tag to find the product summary id and passes it to
 * onClickShoppingCart(View, Long).
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.layout.SalesPromotionCommodityItem2;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityItemVo;

public class SalesPromotionCommodityFragment2 extends SalesPromotionCommodityFragment1 {

	@Override
	protected int getViewItemRes() {
		return R.layout.sales_promotion_commodity_item_2;
	}
	
	private OnShoppingCartClickListener onShoppingCartClickListener = new OnShoppingCartClickListener();
	
	public void addClickEventToView(View view, String name){
		// Registers the view with AppHelper under the given name, together with the fragment's
		// analytics helper.
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, name);
	}
	
	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new builder is created on every call. It receives convertView for reuse and gets the
		// current photo mode, item, cart, shared listener and systemConfig before buildView
		// produces the row.
		SalesPromotionCommodityItem2 salesPromotionCommodityItem2 = new SalesPromotionCommodityItem2(getActivity());
		salesPromotionCommodityItem2.convertView = convertView ;
		salesPromotionCommodityItem2.isPhotoMode = isPhotoMode();
		salesPromotionCommodityItem2.item = (SalesPromotionCommodityItemVo) internalListAdapter.getItem(position);
		salesPromotionCommodityItem2.shoppingCart = getShoppingCart();
		salesPromotionCommodityItem2.onShoppingCartClickListener = onShoppingCartClickListener ;
		salesPromotionCommodityItem2.systemConfig = systemConfig ;
		return salesPromotionCommodityItem2.buildView();
	}
	
	private class OnShoppingCartClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	} 
	
	public void onClickShoppingCart(View view) {
		// The clicked view's tag must be a ViewHolder whose item is a
		// SalesPromotionCommodityItemVo; any other tag fails with a ClassCastException.
		ViewHolder viewHolder = (ViewHolder) view.getTag();
		SalesPromotionCommodityItemVo item = (SalesPromotionCommodityItemVo) viewHolder.item;
		Long mgProductSummaryId = item.getMgProductSummaryId();
		onClickShoppingCart(view, mgProductSummaryId);
	}
	
	public void onReceiveShoppingCartUpdated() {
		// Redraws the rows so each one reflects the updated shopping cart.
		notifyDataSetChanged();
	}
}
