/*
 * Shows promoted goods with the shopping cart enabled and passes cart updates on to its fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.SalesPromotionCommodityFragment2;

/**
 * 促销商品
 */
public class SalesPromotionCommodityActivity extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.sales_promotion_commodity_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "促销";
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}

	/** 购物车更新了：列表各行的"加入购物车"跟着更新，再更新购物车数目 */
	@Override
	public void onReceiveShoppingCartUpdated(Intent intent) {
		((SalesPromotionCommodityFragment2) getSupportFragmentManager().findFragmentById(R.id.fragment)).onReceiveShoppingCartUpdated();
		// super runs after the fragment call. The cast above requires the fragment in
		// R.id.fragment to be a SalesPromotionCommodityFragment2.
		super.onReceiveShoppingCartUpdated(intent);
	}
}
