/*
 * Shows the reminder button through showViewIfHasContactsOnlineService instead of always hiding
 * it.
 */
package com.elnora.ydh.agents.fragment;

public class SalesReturnOrderDetailFragment3 extends SalesReturnOrderDetailFragment2 {
	
	@Override
	protected void toUpdateViewReminderOrder() {
		showViewIfHasContactsOnlineService(btnReminderOrder);
	}

}
