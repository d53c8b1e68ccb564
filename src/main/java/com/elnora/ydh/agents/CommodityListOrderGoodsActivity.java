/*
 * Editable item list for a purchase order. toHere passes the list as an intent extra and starts
 * for a result, initExtras registers that key, and the save action hands control to the fragment
 * in the layout.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityListFragmentEditWithActionBar;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

/**
 * 订货单的商品清单：修改数量、备注或删除，保存后以 "commodityListVo" 返回
 */
public class CommodityListOrderGoodsActivity extends BaseNotMainActivity {

	/**
	 * Protected so the sale-return subclass uses the same key.
	 */
	protected static final String COMMODITY_LIST_VO = "commodityListVo";

	public static void toHere(Activity activity, int requestCode, CommodityListVo commodityListVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CommodityListOrderGoodsActivity.class);
		// Passing the list as an extra means CommodityListVo has to be serializable or parcelable.
		intent.putExtra(COMMODITY_LIST_VO, commodityListVo);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(COMMODITY_LIST_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.commodity_list_order_goods_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品清单";
	}

	public CommodityListVo getCommodityListVo() {
		return (CommodityListVo) getCache(COMMODITY_LIST_VO);
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		// The layout has to hold a CommodityListFragmentEditWithActionBar with the id fragment;
		// any other type there makes this cast throw.
		CommodityListFragmentEditWithActionBar fragment = (CommodityListFragmentEditWithActionBar) getSupportFragmentManager()
				.findFragmentById(R.id.fragment);
		fragment.toFinishBack();
	}
}
