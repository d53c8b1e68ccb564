/*
 * Configures the commodity list for search results: the tag held by the hosting search result
 * activity, if any, becomes the only label filter, otherwise the app's current search word serves
 * as name and state text, and shopping cart updates arriving on the event bus redraw the list.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SearchResultActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;

import java.util.ArrayList;

/**
 * 商品搜索结果页
 * 
 */
public class SearchResultFragment extends BaseCommodityFragment {

	@Override
	public String getName() {
		// With a tag present the name is null, so a tag search shows no word.
		return getCommodityLabels().size() > 0 ? null : getAppContext().getCurrentWord();
	}

	@Override
	protected boolean isWithCommoditySearchBar() {
		return false;
	}

	@Override
	protected boolean isWithQuickActionBar() {
		return false;
	}

	/***
	 * 详细说明部分
	 */
	@Override
	public CharSequence getStateDesc() {
		return getName();
	}
	
	@Override
	public ArrayList<Integer> getCommodityLabels() {
		// The cast requires the host activity to be a SearchResultActivity.
		SearchResultActivity activity = (SearchResultActivity)getActivity();
		
		ArrayList<Integer> commodityLabels = new ArrayList<Integer>();
		
		if(activity.getProductTagsVo()!=null){
			commodityLabels.add(activity.getProductTagsVo().getTagId());
		}
	
		return commodityLabels;
	}

	//*********************************************************事件总线**************************************************//
	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	/**
	 * 购物车更新时,刷新ListView视图
	 * @param event
	 */
	public void onEventMainThread(ShoppingCartUpdateEvent event) {
		debug("收到购物车更新事件,刷新当前界面!!!!");
		notifyDataSetChanged();
	}

	
}
