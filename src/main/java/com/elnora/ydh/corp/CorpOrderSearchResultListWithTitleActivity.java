/*
 * Shows order search results whose criteria object also carries a title and an audit date range,
 * passed under the inherited criteria key. The title and both audit dates are read back from the
 * cached criteria on each call.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

import java.util.Date;

/**
 * 首页的今天、昨天、本月的订单：按审核日期查询，标题为时段名称
 */
public class CorpOrderSearchResultListWithTitleActivity extends BaseCorpOrderSearchResultListActivity {

	public static void toHereFromFragment(Fragment fragment, OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpOrderSearchResultListWithTitleActivity.class);
		intent.putExtra(ORDER_SEARCH_CRITERIA_VO, orderSearchCriteriaWithTitleVo);
		fragment.startActivity(intent);
	}

	private OrderSearchCriteriaWithTitleVo getOrderSearchCriteriaWithTitleVo() {
		// The cast assumes the intent carried an OrderSearchCriteriaWithTitleVo, as
		// toHereFromFragment puts there.
		return (OrderSearchCriteriaWithTitleVo) getCache(ORDER_SEARCH_CRITERIA_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_order_search_result_list_with_title_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getOrderSearchCriteriaWithTitleVo().getTitle();
	}

	/**
	 * Exposes the audit range from the cached criteria; each call reads the cache again.
	 */
	public Date getAuditBegin() {
		return getOrderSearchCriteriaWithTitleVo().getAuditBegin();
	}

	public Date getAuditEnd() {
		return getOrderSearchCriteriaWithTitleVo().getAuditEnd();
	}
}
