/*
 * Return-order detail layer that, after the parent views are set up, shows the return-status row
 * when the layout has one.
 */
package com.elnora.ydh.agents.fragment;

import android.widget.TextView;

import com.elnora.ydh.agents.R;

/**
 * 退货单详情的缓存数据层；保存状态区里的创建时间控件，由子类找到并显示
 * <p>订单详情布局中的退货进度一行只在退货单中显示
 */
public class SalesReturnOrderDetailFragmentWithCacheData extends SalesReturnOrderDetailFragment3 {

	/**
	 * Not assigned here; left for subclasses to find and fill.
	 */
	protected TextView tvCreateTimeDesc1;

	@Override
	public void initViews() {
		super.initViews();
		android.view.View returnStatus = findViewById(R.id.orderDetailFragmentOrderReturnStatus);
		// Layouts without the row are skipped instead of failing.
		if (returnStatus != null) {
			returnStatus.setVisibility(android.view.View.VISIBLE);
		}
	}
}
