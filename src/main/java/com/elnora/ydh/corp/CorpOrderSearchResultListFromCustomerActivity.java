/*
 * Reuses the order search result screen for one customer's orders; start passes the criteria under
 * the inherited extra key, and the title is the inherited keyword value, not a fixed string.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

/**
 * 某个客户的订单(从客户订货排行进入)：标题为客户名称
 */
public class CorpOrderSearchResultListFromCustomerActivity extends CorpOrderSearchResultListActivity {

	public static void start(Activity activity, OrderSearchCriteriaVo orderSearchCriteriaVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderSearchResultListFromCustomerActivity.class);
		intent.putExtra(ORDER_SEARCH_CRITERIA_VO, orderSearchCriteriaVo);
		activity.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getKeyword();
	}
}
