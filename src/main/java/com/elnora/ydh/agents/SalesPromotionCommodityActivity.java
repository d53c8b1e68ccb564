package com.elnora.ydh.agents;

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
}
