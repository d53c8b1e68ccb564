package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivityWithRelativeFragment {

	public static void toHere(Activity activity) {
		IntentUtils.jumpTo(activity, ShoppingCartActivity.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "购物车";
	}
}
