/*
 * Displays the orders waiting to ship with its layout and title. toHere starts it from any
 * activity with a plain explicit intent and no extras.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 *  待发货订单页面
 */
public class StayDeliveryOrderActivity extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.stay_delivery_order_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "待发货订单";
	}

	public static void toHere(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, StayDeliveryOrderActivity.class);
		activity.startActivity(intent);
	}
}
