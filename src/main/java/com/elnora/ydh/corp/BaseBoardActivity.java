/*
 * Adds a date-range header with previous-month and next-month buttons above a board screen's own
 * layout. The header label is built from the subclass's getBeginDate and getEndDate. Each button
 * works out a whole calendar month next to the current range and hands it to the subclass hook,
 * which must store it and call toUpdateViewDateScope.
 */
package com.elnora.ydh.corp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

import java.util.Date;

/**
 * 看板页面的基类：页面顶部是日期范围，左右按钮切换到上个月、下个月
 * <p>日期范围由子类的 getBeginDate/getEndDate 给出；切换月份时子类在 onPreMonthClick/onNextMonthClick 里
 * 保存新的范围，然后调用 toUpdateViewDateScope 刷新显示
 */
public abstract class BaseBoardActivity extends BaseNotMainActivity {

	/**
	 * Assigned only in initViews, so toUpdateViewDateScope depends on initViews having run first.
	 */
	private TextView tvDateScope;

	public abstract Date getBeginDate();

	public abstract Date getEndDate();

	protected abstract void onPreMonthClick(Date begin, Date end);

	protected abstract void onNextMonthClick(Date begin, Date end);

	@Override
	public void initViews() {
		super.initViews();
		View dateScopeLayout = getLayoutInflater().inflate(R.layout.ic_board_datescope_layout, null);
		// The header becomes child 0 of the first view under the content frame, so the activity's
		// layout root must be a ViewGroup or this cast throws ClassCastException.
		ViewGroup root = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
		root.addView(dateScopeLayout, 0);
		tvDateScope = (TextView) dateScopeLayout.findViewById(R.id.tvDateScope);
		dateScopeLayout.findViewById(R.id.btnPreMonth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 上个月：开始日期所在月份的前一个月，从1号到月底
				Date end = DateUtils.getLastDayOfPreMonth(getBeginDate());
				// Only the begin date drives this: a range that starts in March becomes the whole
				// of February, however far into March it ended.
				onPreMonthClick(DateUtils.getFirstDayOfDate(end), end);
			}
		});
		dateScopeLayout.findViewById(R.id.btnNextMonth).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 下个月：结束日期所在月份的后一个月，从1号到月底
				Date begin = DateUtils.getFirstDayOfNextMonth(getEndDate());
				// Only the end date drives this: a range ending in March becomes the whole of
				// April, from the 1st to the last day.
				onNextMonthClick(begin, DateUtils.getLastDayOfDate(begin));
			}
		});
		// Shows the starting range as soon as the header exists, before any month button is
		// pressed.
		toUpdateViewDateScope();
	}

	/**
	 * 显示当前的日期范围
	 */
	protected void toUpdateViewDateScope() {
		ViewUtils.setText(tvDateScope, DateUtils.toString(getBeginDate(), "yyyy-MM-dd") + " ~ " + DateUtils.toString(getEndDate(), "yyyy-MM-dd"));
	}
}
