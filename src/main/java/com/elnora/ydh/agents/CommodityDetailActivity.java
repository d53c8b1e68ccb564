/*
 * Dealer-side product detail, started either by a spec id plus a product id or by a bar code. The
 * ids are stored as intent extras under the keys from the core class and read back through its
 * cache getters.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

/**
 * 经销商的商品详情
 */
public class CommodityDetailActivity extends CommodityDetailActivityWithCore implements CommodityDetailFragment2.IDataSource {

	public static void toHere(Activity activity, Long id, Long productSummaryId) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityDetailActivity.class);
		intent.putExtra(ID, id);
		intent.putExtra(PRODUCT_SUMMARY_ID, productSummaryId);
		activity.startActivity(intent);
	}

	/** 只知道规格ID(如广告指向的商品)时 */
	public static void toHereFromProductId(Activity activity, Long productSummaryId, Long productId) {
		// The argument order differs from toHere: productId is stored as the spec id extra and
		// productSummaryId as the product id extra.
		toHere(activity, productId, productSummaryId);
	}

	/** 按条形码查找商品 */
	public static void start(Fragment fragment, String barCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CommodityDetailActivity.class);
		// Only the bar code extra is set for this entry, and the activity is started from the
		// fragment.
		intent.putExtra(BAR_CODE, barCode);
		fragment.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// The product id key is registered only in this subclass; the core layer registers the
		// spec id and bar code keys.
		setExtrasCache(PRODUCT_SUMMARY_ID);
	}

	@Override
	protected boolean isShoppingCartEnable() {
		return true;
	}

	/** 默认选中的规格 */
	@Override
	public Long getCommodityId() {
		return getProductId();
	}

	/** 详情由碎片自己加载 */
	@Override
	public GoodsDetailVo getGoodsDetailVo() {
		return null;
	}
}
