/*
 * Adds a delivery-date row to the create-order screen. Tapping the row opens a date picker that
 * starts at the current delivery date or today, then a time picker. The combined date and time go
 * into the shared model, and the label is refreshed. The isNeedDeliverDate flag decides whether
 * the label shows the model's formatted date or stays blank. getDeliveryDate treats a blank label
 * as no date and clears the model's value, so the label and the model agree.
 */
package com.elnora.ydh.corp.fragment;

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

/**
 * 创建订单
 * <p/>
 * 增加<strong>交货日期</strong>功能
 */
public class CreateOrderForGenerationOfOrderFragmentWithDeliveryDate extends CreateOrderForGenerationOfOrderFragmentWithMethod {
    //--------------------------------------------
    //
    //   视图
    //
    //--------------------------------------------

    private View rlDeliveryDate;
    private TextView tvDeliveryDate;
    /**
     * Stays true until the user finishes picking a date and a time here; while it is true, every
     * refresh clears the label.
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
        getBaseActivity().showChooseDateDialog(getDeliveryDate() == null ? DateUtils.getToday() : getDeliveryDate(), new ChooseDateDialog.OnSelectedDateListener() {
            @Override
            public void onSelected(final Date date) {
                Date now = new Date();
                // A day that this check places before today is rejected with a toast, and the time
                // picker is not opened.
                if (DateUtils.isBeforeInThisDay(date, now)) {
                    toShowToast("交货日期不能在今天之前");
                } else {
                    getBaseActivity().showChooseTimeDialog(date, new TimePickerDialog.OnTimeSetListener() {
                        @Override
                        public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
                            Calendar calendar = Calendar.getInstance();
                            // Keeps the chosen day and replaces only the hour and minute, so
                            // picking 14 and 30 gives that day at 14:30; seconds and milliseconds
                            // come from the picked date.
                            calendar.setTime(date);
                            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                            calendar.set(Calendar.MINUTE, minute);
                            getModel().setDeliveryDate(calendar.getTime());
                            // Cleared before the refresh so the label shows the newly stored date
                            // instead of being blanked.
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
        // The row is made visible on every refresh, whatever the config.
        rlDeliveryDate.setVisibility(View.VISIBLE);

        if (!isNeedDeliverDate) {
            ViewUtils.setText(tvDeliveryDate, getDeliveryDateDesc());    //交货日期
        } else {
            tvDeliveryDate.setText("");
        }
    }

    @Override
    protected Date getDeliveryDate() {
        CharSequence deliveryDate = tvDeliveryDate.getText();
        // A blank label means no date was picked here, so any date already in the model is dropped
        // and null is returned.
        if (!StringUtils.hasText(deliveryDate)) {
            getModel().setDeliveryDate(null);
        }
        return getModel().getDeliveryDate();
    }

    private CharSequence getDeliveryDateDesc() {
        return getModel().getDeliveryDateDesc();
    }
}
