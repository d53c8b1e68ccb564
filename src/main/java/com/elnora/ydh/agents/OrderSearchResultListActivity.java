/*
 * Hosts the order list for a date search and supplies its fragments with the begin and end dates
 * read from the launching intent's extras. Status, keyword and type are returned as null, so only
 * the date range is supplied.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.corp.fragment.IOrderListFragmentArgSource;

import java.util.Date;

public class OrderSearchResultListActivity extends BaseNotMainActivity
		implements IOrderListFragmentArgSource {

	public static final String END_DATE = "endDate";
	public static final String BEGIN_DATE = "beginDate";

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(BEGIN_DATE);
		setExtrasCache(END_DATE);
	}

	@Override
	public Date getBeginDate() {
		return (Date) getCache(BEGIN_DATE);
	}

	@Override
	public String getOrderStatus() {
		return null;
	}

	@Override
	public String getKeyword() {
		return null;
	}

	@Override
	public Integer getOrderType() {
		return null;
	}

	@Override
	public Date getEndDate() {
		return (Date) getCache(END_DATE);
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_search_result_list_activity;
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// The fragment method is named by a string, so renaming toUpdateViewItem in the fragments
		// must be matched here.
		invokeFragmentsMethod("toUpdateViewItem",
				orderDetailVo.getOrderItemVo());
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "查询结果";
	}
}
