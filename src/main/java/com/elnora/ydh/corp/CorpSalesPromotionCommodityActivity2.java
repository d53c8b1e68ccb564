package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 * 企业端促销商品(特卖专区)，列表为 CorpSalesPromotionCommodityFragment
 */
public class CorpSalesPromotionCommodityActivity2 extends BaseNotMainActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_sales_promotion_commodity_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "促销";
	}
}
