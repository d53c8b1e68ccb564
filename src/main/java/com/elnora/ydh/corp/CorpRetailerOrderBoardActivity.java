/*
 * Keeps the board's date range in two fields, starting at the first of this month through today,
 * and supplies them to the shared header. A month button replaces both fields, redraws the header
 * and then asks the fragment with id fragment to reload.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.quavanor.mobile.util.DateUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.fragment.CorpRetailerOrderBoardFragment;

import java.util.Date;

/**
 * 客户订货看板：日期范围(默认本月)内各客户的订货排行，点客户进入他的订单
 */
public class CorpRetailerOrderBoardActivity extends BaseBoardActivity {

	/**
	 * Set when the activity instance is created, so the default range is fixed at that moment.
	 */
	private Date beginDate = DateUtils.getFirstDayOfThisMonth();
	private Date endDate = DateUtils.getToday();

	public static void toHereFromFragment(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpRetailerOrderBoardActivity.class);
		fragment.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_retailerorderboard_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getCompanyOrderName() + "订货看板";
	}

	@Override
	public Date getBeginDate() {
		return beginDate;
	}

	@Override
	public Date getEndDate() {
		return endDate;
	}

	@Override
	protected void onPreMonthClick(Date begin, Date end) {
		setDateScope(begin, end);
	}

	@Override
	protected void onNextMonthClick(Date begin, Date end) {
		setDateScope(begin, end);
	}

	private void setDateScope(Date begin, Date end) {
		// Both fields are set before the redraw because the header reads them back through
		// getBeginDate and getEndDate.
		beginDate = begin;
		endDate = end;
		toUpdateViewDateScope();
		((CorpRetailerOrderBoardFragment) getSupportFragmentManager().findFragmentById(R.id.fragment)).toRefreshView();
	}
}
