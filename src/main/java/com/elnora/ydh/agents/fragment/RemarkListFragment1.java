/*
 * Lists order remarks taken from the host RemarkListActivity instead of loading them, has no
 * further pages, and draws each row with getViewItemOrderRemark.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.fragment.base.BaseListFragmentWithCore;
import com.elnora.ydh.agents.o.vo.RemarkListItemVo;
import com.elnora.ydh.agents.o.vo.RemarkListVo;

import java.util.ArrayList;

/**
 * 订单备注列表：备注随订单一次给出(打开界面时带来)，没有下一页；每条备注显示内容、操作人、时间
 */
public class RemarkListFragment1 extends BaseListFragmentWithCore<RemarkListVo, RemarkListItemVo> {

	@Override
	protected RemarkListVo doInBackgroundRefresh() {
		RemarkListVo model = ((RemarkListActivity) getActivity()).getModel();
		// A null model becomes an empty remark list, so the screen shows no rows instead of
		// failing.
		return model != null ? model : new RemarkListVo(new ArrayList<com.elnora.ydh.agents.o.so.order.OrderRemarkVo>());
	}

	@Override
	protected ArrayList doInBackgroundLoadMore() {
		// Load more returns an empty list each time, so no page is ever appended.
		return new ArrayList();
	}

	@Override
	protected View getViewItem(int position, View convertView, ViewGroup parent,
			InternalListAdapter internalListAdapter) {
		RemarkListItemVo item = internalListAdapter.getItem(position);
		// Each row unwraps the OrderRemarkVo from its item and uses the same drawing call as the
		// order detail's latest-remark row.
		return getViewItemOrderRemark(position, convertView, item.getOrderRemarkVo());
	}
}
