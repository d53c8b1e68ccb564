/*
 * Gives the inherited order search result screen its own layout; all query and list behaviour
 * comes from the base class.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.R;

/**
 * 厂商订单查询结果(从订单查询界面进入)，查询条件见 BaseCorpOrderSearchResultListActivity
 */
public class CorpOrderSearchResultListActivity extends BaseCorpOrderSearchResultListActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_order_search_result_list_activity;
	}
}
