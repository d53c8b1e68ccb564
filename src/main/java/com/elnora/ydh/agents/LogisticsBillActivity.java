/*
 * Launched from a fragment with the order's AllLogisticsBillVo, which initExtras caches for
 * getAllLogisticsBillVo. Code that confirms receipt calls setSignedResult, so the calling fragment
 * gets RESULT_OK under REQUEST_CODE.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

/**
 * 物流单据(出货记录)：显示订单的出库单和发货单，已发货的单据可以确认收货
 * <p>确认收货后返回 RESULT_OK，打开它的订单详情据此刷新
 */
public class LogisticsBillActivity extends BaseActivityWithRelativeFragment {

	/**
	 * toHereFromFragment always uses this request code, so the caller compares against it.
	 */
	public static final int REQUEST_CODE = 1101;
	private static final String ALL_LOGISTICS_BILL_VO = "allLogisticsBillVo";

	public static void toHereFromFragment(Fragment fragment, AllLogisticsBillVo allLogisticsBillVo) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), LogisticsBillActivity.class);
		intent.putExtra(ALL_LOGISTICS_BILL_VO, allLogisticsBillVo);
		// Started through the fragment so the result reaches that fragment's onActivityResult.
		fragment.startActivityForResult(intent, REQUEST_CODE);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ALL_LOGISTICS_BILL_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "出货记录";
	}

	public AllLogisticsBillVo getAllLogisticsBillVo() {
		return (AllLogisticsBillVo) getCache(ALL_LOGISTICS_BILL_VO);
	}

	/** 签收过单据：返回时告诉订单详情刷新 */
	public void setSignedResult() {
		// No data intent is attached. The result code alone signals that a bill was signed.
		setResult(Activity.RESULT_OK);
	}
}
