/*
 * Shows the order's delivery date and lets the user change it. Tapping the delivery date row, for
 * an order with status 0 only, opens a date dialog preset to the current delivery date or today,
 * then a time dialog. The combined date and time go to UpdateDeliveryDateTask, which sends the
 * change, reloads the order detail in the same background run, and then refreshes the model and
 * view. toUpdateView adds the delivery date text after the parent's updates.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.DateUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.fragment.base.BaseFragmentWithTaskCache;
import com.elnora.ydh.agents.widget.ChooseDateDialog;
import com.elnora.ydh.corp.o.vo.OrderUpdateDeliveryDateVo;
import com.sleepbot.datetimepicker.time.RadialPickerLayout;
import com.sleepbot.datetimepicker.time.TimePickerDialog;

import java.util.Calendar;
import java.util.Date;

public class OrderDetailFragmentWithDeliveryDate extends OrderDetailFragmentWithPaymentrecords {

	private View icDeliveryDateLayout;
	private TextView tvDeliveryDateDesc;

	@Override
	public void initViews() {
		super.initViews();
		initViewDeliveryDate();
	}

	protected void initViewDeliveryDate() {
		icDeliveryDateLayout = findViewByIdExist(R.id.icDeliveryDateLayout);
		tvDeliveryDateDesc = (TextView) findViewByIdExist(R.id.tvDeliveryDateDesc);

		icDeliveryDateLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// 只有状态为 0 的订单可以修改交货日期
				if (getOrderStatus() != 0) {
					return;
				}

				ChooseDateDialog.OnSelectedDateListener onSelectedDateListener = new ChooseDateDialog.OnSelectedDateListener() {

					@Override
					public void onSelected(final Date date) {

						final Date now = new Date();
						// A date that isBeforeInThisDay reports as before now ends with a toast,
						// and no time dialog opens.
						if (DateUtils.isBeforeInThisDay(date, now)) {
							toShowToast("交货日期不能在今天之前");
							return;
						}

						TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {

							@Override
							public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute) {
								Calendar calendar = Calendar.getInstance();
								// Only hour and minute are replaced, so the chosen day keeps its
								// own seconds and milliseconds: a date at 00:00 plus a 14:30 pick
								// becomes 14:30 on that day.
								calendar.setTime(date);
								calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
								calendar.set(Calendar.MINUTE, minute);
								OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo = new OrderUpdateDeliveryDateVo();
								orderUpdateDeliveryDateVo.setOrderNum(getDeliveryOrderNum());
								orderUpdateDeliveryDateVo.setDeliveryDate(DateUtils.dateToShareStr(calendar.getTime()));

								executeTask(new UpdateDeliveryDateTask(orderUpdateDeliveryDateVo));

							}
						};
						getBaseActivity().showChooseTimeDialog(date, onTimeSetListener);
					}
				};

				// With no delivery date on the order, the dialog starts at today.
				Date deliveryDate = (getDeliveryDate() == null) ? DateUtils.getToday() : getDeliveryDate();

				getBaseActivity().showChooseDateDialog(deliveryDate, onSelectedDateListener);
			}
		});
	}

	@Override
	public void toUpdateView(Object model) {
		super.toUpdateView(model);
		toUpdateViewDeliveryDate();
	}

	protected void toUpdateViewDeliveryDate() {
		ViewUtils.setText(tvDeliveryDateDesc, getDeliveryDateDesc());
	}

	@Override
	protected Date getDeliveryDate() {
		return getOrderDetailVoNotNull().getDeliveryDate();
	}

	protected int getOrderStatus() {
		return getOrderDetailVoNotNull().getStatus();
	}

	private CharSequence getDeliveryDateDesc() {
		return getOrderDetailVoNotNull().getDeliveryDateDesc();
	}

	protected String getDeliveryOrderNum() {
		return getOrderDetailVoNotNull().getOrderNum();
	}

	class UpdateDeliveryDateTask extends BaseFragmentWithTaskCache.BaseActionTask2 {

		private OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo;
		private Date deliveryDate;
		private Object object;

		public UpdateDeliveryDateTask(OrderUpdateDeliveryDateVo orderUpdateDeliveryDateVo) {
			super();
			this.orderUpdateDeliveryDateVo = orderUpdateDeliveryDateVo;
		}

		@Override
		protected String getActionDesc() {
			return "修改日期";
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// Reloading the order detail in the same background step gives onSuccessAction a fresh
			// model rather than only the chosen value.
			deliveryDate = getOrderManager().getUpdateDeliveryDate(orderUpdateDeliveryDateVo.getOrderNum(),
					orderUpdateDeliveryDateVo.getDeliveryDate(), null, true);
			object = doInBackgroundLoadData();
			return true;
		}

		@Override
		protected void onSuccessAction() {

			// The detail reloaded in doInBackground replaces the model and redraws the view.
			toUpdateModelAndView(object);
		}

	}
}
