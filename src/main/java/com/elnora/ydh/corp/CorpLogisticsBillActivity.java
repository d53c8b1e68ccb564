/*
 * Hosts the shipment-record fragment over a bill set that is passed in the intent and kept in the
 * extras cache. When an order-updated broadcast arrives that carries a bill set, the cache entry
 * is replaced and the first fragment is told to refresh.
 */
package com.elnora.ydh.corp;

import android.support.v4.app.Fragment;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.fragment.CorpLogisticsBillFragment;
import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;

/**
 * 厂商的出货记录：待出库(出库审核、确认发货)、已出库待发货(确认发货)和已发货的单据
 * <p>出库或发货后订单更新，用新的单据刷新列表
 */
public class CorpLogisticsBillActivity extends BaseActivityWithRelativeFragment {

	private static final String ALL_LOGISTICS_BILL_VO = "allLogisticsBillVo";

	public static void startFromFragment(Fragment fragment, AllLogisticsBillVo allLogisticsBillVo) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpLogisticsBillActivity.class);
		intent.putExtra(ALL_LOGISTICS_BILL_VO, allLogisticsBillVo);
		fragment.startActivity(intent);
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

	@Override
	protected String getFragmentPackage() {
		return "com.elnora.ydh.corp.fragment";
	}

	public AllLogisticsBillVo getAllLogisticsBillVo() {
		return (AllLogisticsBillVo) getCache(ALL_LOGISTICS_BILL_VO);
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// An update without a bill set leaves the cached bills and the list as they are.
		if (orderDetailVo.getAllLogisticsBill() != null) {
			// The cache is replaced before the refresh, so getAllLogisticsBillVo already returns
			// the new bills when the fragment reloads.
			setCache(ALL_LOGISTICS_BILL_VO, orderDetailVo.getAllLogisticsBill());
			((CorpLogisticsBillFragment) getFirstFragment()).toRefreshView();
		}
	}
}
