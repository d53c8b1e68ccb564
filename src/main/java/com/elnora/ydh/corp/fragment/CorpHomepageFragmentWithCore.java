/*
 * Builds the company sales homepage: three summary tiles for today, yesterday and the current
 * month showing order amount and count, plus tiles that open the area, monthly, goods and retailer
 * boards. initViews wires each tile's click listener, sets the date labels and caches the six
 * value TextViews. doInBackgroundLoadData fetches a CorpHomePageVo from the corp manager, and
 * toUpdateView writes its six descriptions into the cached views. On resume, a fragment without
 * data does a full refresh, while a loaded one runs a quiet task that fetches the same VO again
 * and passes it to toUpdateModelAndView.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.fragment.base.BaseSinglePageFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.CorpAreaSellBoardActivity;
import com.elnora.ydh.corp.CorpGoodsSellBoardActivity;
import com.elnora.ydh.corp.CorpOrderSearchResultListWithTitleActivity;
import com.elnora.ydh.corp.CorpRetailerOrderBoardActivity;
import com.elnora.ydh.corp.CorpSellMonthlyBoardActivity;
import com.elnora.ydh.corp.o.vo.CorpHomePageVo;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

import java.util.Date;

// 企业侧首页
public class CorpHomepageFragmentWithCore extends BaseSinglePageFragment {

	/**
	 * The value TextViews are cached by the initView methods and written only in toUpdateView, so
	 * initViews must have run before any data is shown.
	 */
	private RelativeLayout rlToday;
	private TextView tvTodayDate;
	private TextView tvTodayPrice;
	private TextView tvTodayCount;

	private TextView tvYesterdayCount;
	private TextView tvYesterdayPrice;
	private TextView tvThisMonthCount;
	private TextView tvThisMonthPrice;

	/**
	 * Filled lazily by getThisMonth and then reused, so the month label and the month tile's
	 * search share one range for the life of this fragment instance.
	 */
	private DateInterval thisMonth;

	@Override
	public int getLayoutId() {
		return R.layout.corp_homepage_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();

		initViewToday();
		initViewYesterday();
		initViewThisMonth();

		initViewSellMonthlyBoard();
		initViewGoodsSellBoard();

		initViewAreaSellBoard();

		initViewRetailerBoard();
	}

	private void initViewAreaSellBoard() {
		LinearLayout llAreaSellBoard = (LinearLayout) findViewByIdExist(R.id.llAreaSellBoard);
		// Every tile uses the same listener shape: onClickSafe does the work and getEventId
		// returns a fixed string for that tile.
		llAreaSellBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpAreaSellBoardActivity();
			}

			@Override
			protected String getEventId() {
				return "onClickAreaSellBoard";
			}
		});
	}

	private void initViewSellMonthlyBoard() {
		LinearLayout llSellMonthlyBoard = (LinearLayout) findViewByIdExist(R.id.llSellMonthlyBoard);
		llSellMonthlyBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpSellMonthlyBoardActivity();
			}

			@Override
			protected String getEventId() {
				return "onClickSellMonthlyBoard";
			}
		});
	}

	@Override
	protected void onResumeAction() {
		// A fragment that already has data keeps it and only fetches the summary again;
		// CorpHomepageFragment4 overrides this to take its notice fragment into account.
		if (!isDataLoaded()) {
			toRefreshView();
		} else {
			toRefreshSummary();
		}
	}

	/**
	 * 只执行刷新当天汇总信息
	 */
	protected void toRefreshSummary() {
		// Fetches the same CorpHomePageVo as a full load, but through RefreshSummaryTask, whose
		// success path updates the model and the view together.
		executeNetTask(new RefreshSummaryTask());
	}

	private void initViewGoodsSellBoard() {
		LinearLayout llGoodsSellBoard = (LinearLayout) findViewByIdExist(R.id.llGoodsSellBoard);
		llGoodsSellBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpGoodsSellBoardActivity();
			}

			@Override
			protected String getEventId() {
				return "onClickGoodsSellBoard";
			}
		});
	}

	protected void jumpToCorpAreaSellBoardActivity() {
		// The four board jumps do not go through jumpToCorpOrderSearchResultListWithTitleActivity,
		// so the permission check in the subclass's override does not apply to them.
		CorpAreaSellBoardActivity.toHereFromFragment(this.getFragment());
	}

	protected void jumpToCorpSellMonthlyBoardActivity() {
		CorpSellMonthlyBoardActivity.toHereFromFragment(this.getFragment());
	}

	protected void jumpToCorpGoodsSellBoardActivity() {
		CorpGoodsSellBoardActivity.toHereFromFragment(this.getFragment());
	}

	protected void jumpToCorpRetailerOrderBoardActivity() {
		CorpRetailerOrderBoardActivity.toHereFromFragment(this.getFragment());
	}

	private void initViewRetailerBoard() {
		TextView tvRetailer = (TextView) findViewByIdExist(R.id.tvRetailer);
		// The retailer tile's label comes from getCompanyOrderName rather than from the layout.
		tvRetailer.setText(getCompanyOrderName());
		LinearLayout llRetailerOrderBoard = (LinearLayout) findViewByIdExist(R.id.llRetailerOrderBoard);
		llRetailerOrderBoard.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				jumpToCorpRetailerOrderBoardActivity();
			}

			@Override
			protected String getEventId() {
				return "onClickRetailerOrderBoard";
			}
		});
	}

	private void initViewThisMonth() {
		RelativeLayout rlThisMonth = (RelativeLayout) findViewByIdExist(R.id.rlThisMonth);
		rlThisMonth.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				// The month search uses the cached range from getThisMonth, so its dates match the
				// label set below.
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("本月");
				orderSearchCriteriaWithTitleVo.setAuditEnd(getThisMonth().endDate);
				orderSearchCriteriaWithTitleVo.setAuditBegin(getThisMonth().beginDate);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);

			}

			@Override
			protected String getEventId() {
				return "onClickOrderThisMonth";
			}
		});
		TextView tvThisMonthDate = (TextView) findViewByIdExist(R.id.tvThisMonthDate);
		tvThisMonthDate.setText(getThisMonthDateDesc());
		tvThisMonthPrice = (TextView) findViewByIdExist(R.id.tvThisMonthPrice);
		tvThisMonthCount = (TextView) findViewByIdExist(R.id.tvThisMonthCount);
	}

	public DateInterval getThisMonth() {
		// Computed on first use: the end is DateUtils.getToday() and the begin is derived from it
		// by DateUtils.getFirstDayOfDate; later calls return the same object even after the day
		// changes.
		if (thisMonth == null) {
			thisMonth = new DateInterval();
			thisMonth.endDate = DateUtils.getToday();
			thisMonth.beginDate = DateUtils.getFirstDayOfDate(thisMonth.endDate);
		}
		return thisMonth;
	}

	/**
	 * 时间段
	 * 
	 * 
	 */
	private class DateInterval {
		public Date beginDate;
		public Date endDate;
	}

	private CharSequence getThisMonthDateDesc() {
		// Begin and end use two different AppHelper formatters and are joined by " ~ ".
		return AppHelper.getDateFormatString(getThisMonth().beginDate) + " ~ "
				+ AppHelper.getDateFormatString10(getThisMonth().endDate);
	}

	private void initViewToday() {
		rlToday = (RelativeLayout) findViewByIdExist(R.id.rlToday);
		rlToday.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("今天");
				// Begin and end are the same date, so the search covers a single day; that date is
				// taken when the tile is clicked, not when the label was set.
				Date today = DateUtils.getToday();
				orderSearchCriteriaWithTitleVo.setAuditBegin(today);
				orderSearchCriteriaWithTitleVo.setAuditEnd(today);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
			}

			@Override
			protected String getEventId() {
				return "onClickOrderToday";
			}
		});
		tvTodayDate = (TextView) findViewByIdExist(R.id.tvTodayDate);
		// The date label is set once when the views are created; data loads do not update it.
		tvTodayDate.setText(AppHelper.getDateFormatString(DateUtils.getToday()));
		tvTodayPrice = (TextView) findViewByIdExist(R.id.tvTodayPrice);
		tvTodayCount = (TextView) findViewByIdExist(R.id.tvTodayCount);
	}

	/**
	 * 进入订单查询列表中
	 * 
	 * @param orderSearchCriteriaWithTitleVo
	 */
	protected void jumpToCorpOrderSearchResultListWithTitleActivity(
			OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		// The three range tiles all leave through this method, which is why the permission-aware
		// subclass overrides it to block users without order read rights.
		CorpOrderSearchResultListWithTitleActivity.toHereFromFragment(this, orderSearchCriteriaWithTitleVo);
	}

	private OrderSearchCriteriaWithTitleVo buildOrderGoodsSearchCriteriaWithTitleVo() {
		// Each click builds a new criteria object, so one tile's title and dates never carry over
		// to another; every range search starts from orderType 1.
		OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = new OrderSearchCriteriaWithTitleVo();
		orderSearchCriteriaWithTitleVo.setOrderType(1);
		return orderSearchCriteriaWithTitleVo;
	}

	private void initViewYesterday() {
		RelativeLayout rlYesterday = (RelativeLayout) findViewByIdExist(R.id.rlYesterday);
		rlYesterday.setOnClickListener(new BaseFragment.IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo = buildOrderGoodsSearchCriteriaWithTitleVo();
				orderSearchCriteriaWithTitleVo.setTitle("昨天");
				// Same one-day range as the today tile, using DateUtils.getYesterday() at click
				// time.
				Date yesterday = DateUtils.getYesterday();
				orderSearchCriteriaWithTitleVo.setAuditBegin(yesterday);
				orderSearchCriteriaWithTitleVo.setAuditEnd(yesterday);
				jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
			}

			@Override
			protected String getEventId() {
				return "onClickOrderYesterday";
			}
		});
		TextView tvYesterdayDate = (TextView) findViewByIdExist(R.id.tvYesterdayDate);
		tvYesterdayDate.setText(AppHelper.getDateFormatString(DateUtils.getYesterday()));
		tvYesterdayPrice = (TextView) findViewByIdExist(R.id.tvYesterdayPrice);
		tvYesterdayCount = (TextView) findViewByIdExist(R.id.tvYesterdayCount);
	}

	@Override
	public Object doInBackgroundLoadData() {
		// This is the full-page load; toUpdateView expects the stored model to be the
		// CorpHomePageVo returned here.
		return getCorpHomePageVo();
	}

	private CorpHomePageVo getCorpHomePageVo() {
		return getCorpManager().getCorpHomePageVo();
	}

	@Override
	public void toUpdateView(Object data) {
		// Reads the stored model instead of the data argument, so the model must already hold a
		// CorpHomePageVo or the cast fails.
		CorpHomePageVo corpHomePageVo = (CorpHomePageVo) getModel();
		// 显示今天
		ViewUtils.setText(tvTodayPrice, corpHomePageVo.getTodayPriceDesc(getActivity()));
		ViewUtils.setText(tvTodayCount, corpHomePageVo.getTodayCountDesc(getActivity()));

		// 显示昨天
		ViewUtils.setText(tvYesterdayPrice, corpHomePageVo.getYesterdayPriceDesc(getActivity()));
		ViewUtils.setText(tvYesterdayCount, corpHomePageVo.getYesterdayCountDesc(getActivity()));

		// 显示本月
		ViewUtils.setText(tvThisMonthPrice, corpHomePageVo.getThisMonthPriceDesc(getActivity()));
		ViewUtils.setText(tvThisMonthCount, corpHomePageVo.getThisMonthCountDesc(getActivity()));
	}

	/**
	 * Summary-only refresh used on resume; it does not override onFailed, so a failure gets the
	 * base quiet-task handling.
	 */
	private class RefreshSummaryTask extends BaseFragmentWithTaskCache.BaseQuietTask {
		private CorpHomePageVo corpHomePageVo;

		@Override
		protected boolean doInBackground() throws Exception {
			// Kept in a field because the fetch happens in doInBackground, while onSuccess applies
			// the result.
			corpHomePageVo = getCorpHomePageVo();
			return true;
		}

		@Override
		protected void onSuccess() {
			toUpdateModelAndView(corpHomePageVo);
		}

	}

}
