/*
 * Narrows the label filter of the inherited commodity list. When no tag was picked in the filter
 * dialog, the host activity's label id is used, plus the type id for sub-type 1. Shopping-cart
 * update events redraw the list.
 */
package com.elnora.ydh.agents.fragment;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.CommodityTypeSubActivity;
import com.elnora.ydh.agents.event.ShoppingCartUpdateEvent;

import java.util.ArrayList;

public class CommodityTypeSubFragment extends CommodityTypeSubFragment2 {
	
	
	@Override
	public ArrayList<Integer> getCommodityLabels() {
		ArrayList<Integer> commodityLableList = super.getCommodityLabels(); 
		CommodityTypeSubActivity subActivity = (CommodityTypeSubActivity) getActivity();
		ArrayList<Integer> list = new ArrayList<Integer>();
		if(subActivity.getCommodityLabelId() != null ){
			list.add(subActivity.getCommodityLabelId());
		}
		
		// Only replaces an empty inherited result: no dialog tags, activity label 7, type id 12
		// and sub-type 1 give [7, 12]; the int cast cuts type ids past the int range.
		if(CollectionUtils.isEmpty(commodityLableList) ){
			if (getTypeId() != null && getSubType() == 1) {
				list.add((int) getTypeId().longValue());
			}
			commodityLableList = list;
		} 
		return commodityLableList;
	}
	
	public void onEventMainThread(ShoppingCartUpdateEvent event) {
		debug("收到购物车更新事件,刷新当前界面!!!!");
		super.notifyDataSetChanged();
	}
	
}
