/*
 * Feeds the merged-goods list base class its goods type id and label filter from the host
 * activity, which must be a CommodityTypeSubActivity for the casts to succeed.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.CommodityTypeSubActivity;

import java.util.ArrayList;

public class CommodityTypeSubFragment1 extends BaseCommodityListFragmentWithMergeGoods{

	@Override
	protected Long getGoodsTypeId() {
		return getCommodityTypeSubActivity().getGoodsTypeId();
	}

	private CommodityTypeSubActivity getCommodityTypeSubActivity() {
		return (CommodityTypeSubActivity) getActivity();
	}
	
	/**
	 * Holds the activity's label id as its only element, or is empty when the activity has none.
	 */
	protected ArrayList<Integer> getGoodsLabes() {
		CommodityTypeSubActivity subActivity = (CommodityTypeSubActivity) getActivity();
		ArrayList<Integer> list = new ArrayList<Integer>();
		if(subActivity.getCommodityLabelId() != null ){
			list.add(subActivity.getCommodityLabelId());
		}
		return list;
	}
	
}
