/*
 * Bar-code detail screen with its own layout; getBarcode only forwards to getBarCode, and this
 * class supplies no detail object.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

/**
 * 按条形码查看企业端商品详情，碎片为 CorpCommodityDetailBarCodeFragment1
 */
public class CommodityDetailBarCodeActivity extends CommodityDetailActivityWithCore implements CommodityDetailFragment2.IDataSource {

	@Override
	public int getLayoutId() {
		return R.layout.commodity_detail_bar_code_activity;
	}

	public String getBarcode() {
		return getBarCode();
	}

	/** 详情由碎片按条形码加载 */
	@Override
	public GoodsDetailVo getGoodsDetailVo() {
		return null;
	}
}
