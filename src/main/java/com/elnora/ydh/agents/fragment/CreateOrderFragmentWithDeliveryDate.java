/*
 * Adds a delivery-date row to the order form, shown only for goods orders. Tapping it opens a date
 * dialog and then a time dialog, and the combined value is stored on the model. The flag
 * isNeedDeliverDate and the label's text together decide whether the model's date counts, because
 * getDeliveryDate clears it whenever the label is empty.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.StringUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragment;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class CreateOrderFragmentWithDeliveryDate extends CreateOrderFragmentWithMethod {

	private View rlDeliveryDate;
	private TextView tvDeliveryDate;
	/**
	 * Starts true and turns false only after a full date and time pick. While it is true,
	 * toUpdateViewDeliveryDate blanks the label for goods orders, and the blank label makes
	 * getDeliveryDate clear the model's date.
	 */
	private boolean isNeedDeliverDate = true;

	@Override
	public void initViews() {
		super.initViews();
		initViewDeliveryDate();
	}

	private void initViewDeliveryDate() {
		rlDeliveryDate = findViewByIdExist(R.id.rlDeliveryDate);
		rlDeliveryDate.setOnClickListener(new BaseFragment.IrOnClickListener() {
			@Override
			protected String getEventId() {
				return "onClickDeliveryDate";
			}

			@Override
			protected void onClickSafe(View v) {
				onClickDeliveryDate();
			}
		});
		tvDeliveryDate = (TextView) findViewByIdExist(R.id.tvDeliveryDate);
	}

	protected void onClickDeliveryDate() {
		// The dialog opens on the current delivery date, or on today if none is set.
		getBaseActivity().showChooseDateDialog(getDeliveryDate() == null ? DateUtils.getToday() : getDeliveryDate(), new ChooseDateDialog.OnSelectedDateListener() {
			@Override
			public void onSelected(final Date date) {
                Date now = new Date();

                // A date that DateUtils.isBeforeInThisDay places before today is rejected with a
                // toast, and no time dialog opens, so the model keeps its old value.
                if (DateUtils.isBeforeInThisDay(date, now)) {
                    toShowToast("交货日期不能在今天之前");
                } else {
                    getBaseActivity().showChooseTimeDialog(date, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(final RadialPickerLayout view, final int hourOfDay, final int minute) {
                            // Example: picking 14:30 keeps the chosen day and sets hour 14 and
                            // minute 30. Seconds and milliseconds stay as the picked Date carried
                            // them.
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            getModel().setDeliveryDate(calendar.getTime());
                            // Clearing the flag lets the label show the new date, which in turn
                            // stops getDeliveryDate from dropping it.
                            isNeedDeliverDate = false;
                            toUpdateViewDeliveryDate();
                        }
                    });
                }
			}
		});
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		toUpdateViewDeliveryDate();
	}

	private void toUpdateViewDeliveryDate() {
		// For other order types the row's visibility and its label are left untouched.
		if (isOrderGoods()) {
			rlDeliveryDate.setVisibility(View.VISIBLE);
            if (!isNeedDeliverDate) {
                ViewUtils.setText(tvDeliveryDate, getDeliveryDateDesc());
            } else {
                tvDeliveryDate.setText("");
            }
		}
	}

	@Override
	protected Date getDeliveryDate() {
		// The label is the source of truth: an empty label wipes the model's date and returns
		// null, even if a date had been set.
		CharSequence text = tvDeliveryDate.getText();
		if (!StringUtils.hasText(text)) {
			getModel().setDeliveryDate(null);
		}
		return getModel().getDeliveryDate();
	}

	private CharSequence getDeliveryDateDesc() {
		return getModel().getDeliveryDateDesc();
	}
}
