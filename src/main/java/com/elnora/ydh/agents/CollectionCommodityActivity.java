/*
 * Collection screen; its fragment is found by name, CollectionCommodityFragment, and it returns
 * true for the base class's shopping-cart option.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;

/**
 * 收藏的商品
 */
public class CollectionCommodityActivity extends BaseActivityWithRelativeFragment {

	public static void start(Activity activity) {
		IntentUtils.jumpTo(activity, CollectionCommodityActivity.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "我的收藏";
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}
}
