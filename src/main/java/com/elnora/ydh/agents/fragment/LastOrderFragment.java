/*
 * Lists the products from the user's last order, fetched in one request without paging. Each row
 * is built by LastOrderFragmentItem rather than through the base ViewHolder binding. All rows
 * share one shopping-cart listener, which reads the product from the row's ViewHolder tag and
 * passes its mgProductSummaryId to an inherited onClickShoppingCart overload. Tapping a row opens
 * the commodity detail screen. A ShoppingCartUpdateEvent from the event bus redraws the list on
 * the main thread.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elnora.ydh.agents.CommodityDetailActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore2;
import com.elnora.ydh.agents.layout.LastOrderFragmentItem;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.vo.SystemConfigVo;

public class LastOrderFragment extends BaseListFragment3{
	/**
	 * One listener instance is shared by every row's cart button.
	 */
	private OnShoppingCartClickListener onShoppingCartClickListener=new OnShoppingCartClickListener();
	
	private class OnShoppingCartClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onClickShoppingCart(v);
		}
	
	}
	
	public void onClickShoppingCart(View v){
		// Expects the button's tag to be a ViewHolder whose item is a Product.
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		Product item=(Product) viewHolder.item;
		Long mgProductSummaryId=item.getMgProductSummaryId();
		onClickShoppingCart(v, mgProductSummaryId);
	}
	
	@Override
	protected View getViewItem(int position, View convertView,	ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		// A new builder is made for each row and is given the recycled convertView, the current
		// cart and the system config, so the cart state shown is read again on every redraw.
		LastOrderFragmentItem lastOrderFragmentItem=new LastOrderFragmentItem(getActivity());
		SystemConfigVo systemConfig = getAppManager().getSystemConfig();
		lastOrderFragmentItem.convertView=convertView;
		lastOrderFragmentItem.isPhotoMode=isPhotoMode();
		lastOrderFragmentItem.item=(Product) internalListAdapter.getItem(position);
		lastOrderFragmentItem.shoppingCart=getShoppingCart();
		lastOrderFragmentItem.onShoppingCartClickListener=onShoppingCartClickListener;
		lastOrderFragmentItem.systemConfig=systemConfig;
		return lastOrderFragmentItem.buildView();
	}
	
	@Override
	protected void bindViewItem(int position, View convertView, ViewGroup parent, BaseListFragmentWithCore2.InternalListAdapter internalListAdapter,ViewHolder viewHolder) {
	}
	
	@Override
	protected Object doInBackgroundRefresh() {
		// Page 1 with a page size of Integer.MAX_VALUE asks for every product in one call.
		return getAppManager().getLastOrderCommodity(1, getPageSize());
	}
	
	@Override
	protected int getPageSize() {
		return Integer.MAX_VALUE;//不分页
	}
	
	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// The product comes from the row's tag, not from the position.
		ViewHolder viewHolder = (ViewHolder) v.getTag();
		Product product=(Product) viewHolder.item;
		CommodityDetailActivity.toHere(getActivity(), product.getId(), product.getMgProductSummaryId());
	}
	
	
	@Override
	protected boolean isWithEventBus() {
		return true;
	}
	
	/**
	 * Runs on the main thread. It only redraws and does not reload the products, so rows pick up
	 * the new cart state through getShoppingCart in getViewItem.
	 */
	public void onEventMainThread(ShoppingCartUpdateEvent event){
		debug("收到购物车更新事件");
		notifyDataSetChanged();
	}

}
