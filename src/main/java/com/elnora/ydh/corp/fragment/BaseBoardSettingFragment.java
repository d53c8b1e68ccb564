/*
 * Base screen for a query form with begin-date and end-date rows and a search button, whose
 * behaviour subclasses supply through overridable hooks. initViews finds the llQueryCriteria
 * container, then adds the begin row, then the end row, and finally wires the search button, in
 * that order. afterViews stores the model from findModel and then writes both date labels. The
 * date pickers check each choice before passing it to onSelectedBeginDate or onSelectedEndDate.
 * The begin choice is also remembered in corpBeginDate for the end-date check.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.FieldVo;
import com.elnora.ydh.agents.widget.ChooseDateDialog;

import java.util.Date;

public class BaseBoardSettingFragment extends BaseFragment {

	protected LinearLayout llQueryCriteria;
	private TextView tvEndDate;
	private TextView tvBeginDate;
	/**
	 * Lower bound for validating an end date; it starts as the first day of this month and is
	 * replaced on each begin-date choice.
	 */
	private Date corpBeginDate;
	private Object model;

	@Override
	public int getLayoutId() {
		return R.layout.corp_goodssellboardsetting_fragment;
	}

	@Override
	public void initViews() {
		super.initViews();
		// Must run before the row builders, which add their views to this container.
		llQueryCriteria = (LinearLayout) findViewByIdExist(R.id.llQueryCriteria);
		initViewBeginDate();
		initViewEndDate();
		initViewSearch();
	}

	public Object getModel() {
		return model;
	}

	public void setModel(Object model) {
		this.model = model;
	}

	private void initViewSearch() {
		Button btnSearch = (Button) findViewByIdExist(R.id.btnSearch);
		btnSearch.setOnClickListener(new IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				onClickSearch(v);
			}

			@Override
			protected String getEventId() {
				return getSearchEventId();
			}
		});
	}

	/**
	 * Empty by default; a subclass runs its query here.
	 */
	protected void onClickSearch(View v) {

	}

	protected String getSearchEventId() {
		return null;
	}

	@Override
	public void afterViews() {
		super.afterViews();
		setModel(findModel());
		toUpdateView();
	}

	protected Object findModel() {
		return null;
	}

	/**
	 * Labels show getBeginDate and getEndDate rather than the last pick, so a choice appears only
	 * if a subclass's getters return it and this method runs again.
	 */
	protected void toUpdateView() {
		toUpdateViewBeginDate();
		toUpdateViewEndDate();
	}

	protected void toUpdateViewEndDate() {
		ViewUtils.setText(tvEndDate, getEndDateDesc());
	}

	protected void toUpdateViewBeginDate() {
		ViewUtils.setText(tvBeginDate, getBeginDateDesc());
	}

	private CharSequence getEndDateDesc() {
		Date endDate = getEndDate();
		return AppHelper.getDateFormatString(endDate);
	}

	protected Date getBeginDate() {
		return DateUtils.getFirstDayOfThisMonth();
	}

	protected Date getEndDate() {
		return DateUtils.getToday();
	}

	private CharSequence getBeginDateDesc() {
		Date beginDate = getBeginDate();
		return AppHelper.getDateFormatString(beginDate);
	}

	protected void onSelectedEndDate(Date date) {

	}

	private void initViewEndDate() {
		corpBeginDate = DateUtils.getFirstDayOfThisMonth();
		View vEndDate = getFieldView(new FieldVo("结束时间"), new IrOnClickListener() {

			@Override
			protected void onClickSafe(View v) {
				toShowChooseDateDialog(getEndDate(), new ChooseDateDialog.OnSelectedDateListener() {

					@Override
					public void onSelected(Date date) {
						// 如果结束时间比今天大，则结束时间取今天
						if (DateUtils.getToday().before(date)) {
							toShowToast("结束时间不能超过今天");
							Date minDate = DateUtils.getMinDate(date,
									DateUtils.getToday());
							onSelectedEndDate(minDate);
						} else if (date.before(corpBeginDate)) {
							// 结束时间早于开始时间时只提示
							toShowToast("结束时间不能早于开始时间");
						} else {
							onSelectedEndDate(date);
						}
					}
				});
			}

			@Override
			protected String getEventId() {
				return "onClickSelectEndDate";
			}
		});

		// The row's value TextView is kept so toUpdateView can write the formatted date into it.
		tvEndDate = (TextView) vEndDate.findViewById(R.id.value);
		llQueryCriteria.addView(vEndDate);
	}

	private void initViewBeginDate() {

		View vBeginDate = getFieldView(new FieldVo("开始时间"), new IrOnClickListener() {
			@Override
			protected void onClickSafe(View v) {
				toShowChooseDateDialog(getBeginDate(), new ChooseDateDialog.OnSelectedDateListener() {

					@Override
					public void onSelected(Date date) {

						// 记录的开始时间不晚于昨天
						corpBeginDate = DateUtils.getMinDate(date,
								DateUtils.getYesterday());

						// 开始时间不晚于今天
						Date minDate = DateUtils.getMinDate(date, DateUtils.getToday());
						// Example: choosing tomorrow stores yesterday in corpBeginDate but passes
						// today here, so a later end date of today still passes the check.
						onSelectedBeginDate(minDate);
					}
				});
			}

			@Override
			protected String getEventId() {
				return "onClickSelectBeginDate";
			}
		});
		
		tvBeginDate = (TextView) vBeginDate.findViewById(R.id.value);
		llQueryCriteria.addView(vBeginDate);

	}

	protected void onSelectedBeginDate(Date date) {

	}
}
