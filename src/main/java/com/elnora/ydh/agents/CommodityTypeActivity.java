/*
 * Plain category screen: toHere starts it through IntentUtils, and it sets its layout and a fixed
 * title.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;

/**
 * 商品分类
 */
public class CommodityTypeActivity extends BaseNotMainActivity {

	public static void toHere(Activity activity) {
		IntentUtils.jumpTo(activity, CommodityTypeActivity.class);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_type_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品分类";
	}
}
