/*
 * Lets the user pick a begin and end date, checks the range, and opens the search result list for
 * it. initViews sets up the title bar, both date rows and the search button. Each date row keeps
 * its chosen Date as the row view's tag, and that tag is the only store getBeginDate and
 * getEndDate read. Tapping a row opens ChooseDateDialog seeded with the tag, and a selection
 * rewrites both the tag and the label. Search runs isDataValid first and navigates only when it
 * passes.
 */
package com.elnora.ydh.agents;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Calendar;
import java.util.Date;

public class OrderSearchActivity extends IrBaseActivity {

	private Button btnSearch;
	private View beginDate;
	private TextView beginDateDesc;
	private View endDate;
	private TextView endDateDesc;

	@Override
	public void initExtras() {
		super.initExtras();
	}

	@Override
	public int getLayoutId() {
		return R.layout.order_search_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewBeginDate();
		initViewEndDate();

		btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickSearch(v);
			}
		});

	}

	protected void initViewEndDate() {
		endDateDesc = (TextView) findViewByIdExist(R.id.endDateDesc);
		endDate = findViewByIdExist(R.id.endDate);
		endDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickEndDate(v);
			}
		});

		Calendar calendar = Calendar.getInstance();
		toUpdateViewEndDate(calendar.getTime());
	}

	protected void initViewBeginDate() {
		beginDateDesc = (TextView) findViewByIdExist(R.id.beginDateDesc);
		beginDate = findViewByIdExist(R.id.beginDate);
		beginDate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickBeginDate(v);
			}
		});

		Calendar calendar = Calendar.getInstance();
		// Begin defaults to one month before now; Calendar.add clamps the day, so day 31 in a
		// month that follows a 30-day month becomes day 30.
		calendar.add(Calendar.MONTH, -1);
		toUpdateViewBeginDate(calendar.getTime());
	}

	protected void onClickBeginDate(View v) {
		// The tag holds the date last written by toUpdateViewBeginDate, so the dialog opens on the
		// current choice.
		Date defaultDate = (Date) v.getTag();
		showChooseDateDialog(defaultDate,
				new ChooseDateDialog.OnSelectedDateListener() {
					@Override
					public void onSelected(Date date) {
						toUpdateViewBeginDate(date);
					}
				});
	}

	protected void onClickEndDate(View v) {
		Date defaultDate = (Date) v.getTag();
		showChooseDateDialog(defaultDate,
				new ChooseDateDialog.OnSelectedDateListener() {
					@Override
					public void onSelected(Date date) {
						toUpdateViewEndDate(date);
					}
				});
	}

	protected void toUpdateViewBeginDate(Date date) {
		// The tag is written before the label so the stored date and its yyyy-MM-dd text stay
		// paired; the end-date variant below does the same for the end row.
		beginDate.setTag(date);
		ViewUtils.setText(beginDateDesc,
				Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
	}

	protected void toUpdateViewEndDate(Date date) {
		endDate.setTag(date);
		ViewUtils.setText(endDateDesc,
				Constants.getDATEFORMAT_YYYY_MM_DD().format(date));
	}

	protected void onClickSearch(View v) {
		debug("onClickSearch");
		if (isDataValid()) {
			jumpToOrderSearchResultListActivity();
		}
	}

	protected void jumpToOrderSearchResultListActivity() {
		jumpToOrderSearchResultListActivity(getBeginDate(), getEndDate(), 0,
				null);
	}

	public boolean isDataValid() {
		// checkDate yields null for an acceptable range, or else a string resource id, which is
		// shown as a toast and blocks navigation.
		Integer result = AppHelper.checkDate(getBeginDate(), getEndDate());
		if (result != null) {
			toShowToast(getString(result));
			return false;
		}
		return true;
	}

	protected Date getEndDate() {
		return (Date) endDate.getTag();
	}

	protected Date getBeginDate() {
		return (Date) beginDate.getTag();
	}

	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("订单查询");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
}
