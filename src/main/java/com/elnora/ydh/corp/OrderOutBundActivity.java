/*
 * Screen for orders waiting for outbound shipment; it only supplies a title and a layout, and a
 * static launcher.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class OrderOutBundActivity extends BaseNotMainActivity {
	@Override
	protected CharSequence getTitleDesc() {
		return "待出库订单";
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_outbund_activity;
	}

	public static void toHere(Activity context) {
		Intent intent = new Intent();
		intent.setClass(context, OrderOutBundActivity.class);
		// CLEAR_TOP finishes any screens stacked above an existing instance and returns to that
		// instance, so continuing from the success page does not pile up copies.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}


}
