/*
 * Sale-return item list that reuses the order screen's extras, title and save flow with a
 * different layout.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.CommodityListVo;

/**
 * 退货单的商品清单：与订货单的相同，只是布局不同
 */
public class CommodityListSaleReturnActivity extends CommodityListOrderGoodsActivity {

	/**
	 * Static methods are not overridden, so this launcher is needed; the parent's toHere would
	 * open the order screen instead.
	 */
	public static void toHere(Activity activity, int requestCode, CommodityListVo commodityListVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityListSaleReturnActivity.class);
		intent.putExtra(COMMODITY_LIST_VO, commodityListVo);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_sale_return_activity;
	}
}
