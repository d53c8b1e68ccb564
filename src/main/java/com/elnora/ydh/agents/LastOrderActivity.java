/*
 * Shows the goods from the last order, with the shopping cart entry enabled.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;

/**
 * 上次订货的商品
 */
public class LastOrderActivity extends BaseActivityWithRelativeFragment {

	public static void start(Activity activity) {
		// Started without extras and without expecting a result.
		IntentUtils.jumpTo(activity, LastOrderActivity.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "上次订货";
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}
}
