/*
 * Hides the reminder button for sales-return orders and registers its click through AppHelper and
 * analytics as onClickReminderOrderSalesReturn, which forwards to onClickReminderOrder.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;

public class SalesReturnOrderDetailFragment2 extends BaseSalesReturnOrderDetailFragment {

	@Override
	protected void toUpdateViewReminderOrder() {
		btnReminderOrder.setVisibility(View.GONE);
	}

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		AppHelper.addClickEventToView(this, this.getElnoraAnalytics(), btnReminderOrder, "onClickReminderOrderSalesReturn");
	}

	public void onClickReminderOrderSalesReturn(View view) {
		onClickReminderOrder(view);
	}

}
