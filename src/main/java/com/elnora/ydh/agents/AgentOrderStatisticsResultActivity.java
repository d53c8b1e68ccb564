/*
 * Shows order and return-order totals and counts for a date range. start packs the begin and end
 * dates as intent extras, and initExtras caches them under the same keys for getBeginDate and
 * getEndDate. initViews starts OrderStatisticsDetailTask, which loads an OrderStatisticsDetailSo
 * for that range off the main flow. On success, the task hands the result to
 * updateViewStatisticsDetail, which fills the five text views.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.sdk.o.so.order.OrderStatisticsDetailSo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.helper.AppHelper;

import java.util.Date;

public class AgentOrderStatisticsResultActivity extends BaseNotMainActivity {

	private TextView tvOrderStatisticsMoney;
	private TextView tvOrderStatisticsNum;
	private TextView tvBackOrderStatisticsMoney;
	private TextView tvBackOrderStatisticsNum;
	private TextView tvOrderStatisticsTime;
	/**
	 * These serve both as intent extra names and as the cache keys read by getBeginDate and
	 * getEndDate.
	 */
	public static final String BEGIN_DATE = "beginDate";
	public static final String END_DATE = "endDate";

	@Override
	protected CharSequence getTitleDesc() {
		return "订单统计";
	}

	@Override
	public int getLayoutId() {
		return R.layout.agent_order_statistics_result_activity_layout;
	}

	@Override
	public void initViews() {
		super.initViews();
		executeTask(new OrderStatisticsDetailTask(), new Void[0]);
		initViewOrderTotal();
		initViewOrderBackTotal();
		initViewTime();
	}

	private void initViewTime() {
		tvOrderStatisticsTime = (TextView) findViewById(R.id.tvOrderStatisticsTime);
	}

	private void initViewOrderBackTotal() {
		tvOrderStatisticsMoney = (TextView) findViewById(R.id.tvOrderStatisticsMoney);
		tvOrderStatisticsNum = (TextView) findViewById(R.id.tvOrderStatisticsNum);
	}

	private void initViewOrderTotal() {
		tvBackOrderStatisticsMoney = (TextView) findViewById(R.id.tvBackOrderStatisticsMoney);
		tvBackOrderStatisticsNum = (TextView) findViewById(R.id.tvBackOrderStatisticsNum);
	}

	public static void start(Activity activity, Date beginDate, Date endDate) {
		Intent intent = new Intent();
		// Date is Serializable, so it goes through the Serializable overload of putExtra.
		intent.putExtra(BEGIN_DATE, beginDate);
		intent.putExtra(END_DATE, endDate);
		intent.setClass(activity, AgentOrderStatisticsResultActivity.class);
		activity.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Both keys must be cached here before the task or the views call getBeginDate and
		// getEndDate.
		setExtrasCache(BEGIN_DATE);
		setExtrasCache(END_DATE);
	}

	public Date getBeginDate() {
		return (Date) getCache(BEGIN_DATE);
	}

	public Date getEndDate() {
		return (Date) getCache(END_DATE);
	}

	/**
	 * 更新视图详情
	 */
	private void updateViewStatisticsDetail(
			OrderStatisticsDetailSo orderStatisticsDetailSo) {
		// The totals are converted to double before being formatted by AppHelper.getPriceDesc.
		ViewUtils.setText(tvOrderStatisticsMoney, AppHelper
				.getPriceDesc(getActivity(), orderStatisticsDetailSo.getOrderTotal()
						.doubleValue()));
		// Counts are shown with the "笔" suffix, so 5 becomes "5笔".
		ViewUtils.setText(tvOrderStatisticsNum, orderStatisticsDetailSo
				.getOrderCount() + "笔");
		ViewUtils.setText(tvBackOrderStatisticsMoney, AppHelper
				.getPriceDesc(getActivity(), orderStatisticsDetailSo.getReturnOrderTotal()
						.doubleValue()));
		ViewUtils.setText(tvBackOrderStatisticsNum, orderStatisticsDetailSo
				.getReturnOrderCount() + "笔");
		// The range is shown as begin and end joined by "~", each formatted by
		// AppHelper.getDateFormatString.
		ViewUtils.setText(
				tvOrderStatisticsTime,
				AppHelper.getDateFormatString(getBeginDate()) + "~"
						+ AppHelper.getDateFormatString(getEndDate()));

	}

	/**
	 * A quiet task: the result is stored in a field during doInBackground and read back in
	 * onSuccess.
	 */
	class OrderStatisticsDetailTask extends BaseActivityWithTaskCache.BaseQuietTask {

		private OrderStatisticsDetailSo orderStatisticsDetailSo;

		@Override
		protected boolean doInBackground() throws Exception {
			// The fetch uses the cached dates, so it depends on initExtras having run.
			orderStatisticsDetailSo = getOrderManager()
					.getOrderStatisticsDetailSo(getBeginDate(), getEndDate());
			return true;
		}

		@Override
		protected void onSuccess() {
			updateViewStatisticsDetail(orderStatisticsDetailSo);
		}

	}
}
