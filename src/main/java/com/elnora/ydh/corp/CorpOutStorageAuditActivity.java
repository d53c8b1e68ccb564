/*
 * Hosts the outbound-audit fragment from the corp fragment package over one pending bill group
 * passed in the start intent. toHere stores the bill group as an extra, initExtras moves it into
 * the cache, and getLogisticsBillGroupItemVo returns it from that cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

/**
 * 出库审核：一张待出库单据的各商品出库数量(CorpOutStorageAuditFragment)
 */
public class CorpOutStorageAuditActivity extends BaseActivityWithRelativeFragment {

	private static final String LOGISTICS_BILL_GROUP_ITEM_VO = "logisticsBillGroupItemVo";

	public static void toHere(Activity activity, LogisticsBillGroupItemVo logisticsBillGroupItemVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOutStorageAuditActivity.class);
		intent.putExtra(LOGISTICS_BILL_GROUP_ITEM_VO, logisticsBillGroupItemVo);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(LOGISTICS_BILL_GROUP_ITEM_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "出库审核";
	}

	@Override
	protected String getFragmentPackage() {
		return "com.elnora.ydh.corp.fragment";
	}

	public LogisticsBillGroupItemVo getLogisticsBillGroupItemVo() {
		return (LogisticsBillGroupItemVo) getCache(LOGISTICS_BILL_GROUP_ITEM_VO);
	}
}
