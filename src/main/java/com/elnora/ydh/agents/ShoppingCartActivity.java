/*
 * Cart screen whose fragment comes from the base class. A quantity-dialog confirmation is relayed
 * to that fragment, which must be a ShoppingCartFragment for the cast to hold.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.fragment.ShoppingCartFragment;
import com.elnora.ydh.agents.widget.AmendCommodityCountDialog;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivityWithRelativeFragment {

	/**
	 * Opens the cart through IntentUtils with no extras.
	 */
	public static void toHere(Activity activity) {
		IntentUtils.jumpTo(activity, ShoppingCartActivity.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "购物车";
	}

	/**
	 * 修改数量对话框改好了数量(对话框按名称调用)：购物车重画该行和合计
	 */
	public void onClickOK(AmendCommodityCountDialog dialog) {
		((ShoppingCartFragment) getFirstFragment()).onReceiveShoppingCartUpdated();
	}
}
