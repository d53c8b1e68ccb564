/*
 * Shows a sales-return order's detail, adding a return-status row, an attachment row with its size
 * text and a reminder button on top of the cached-data base fragment. Tapping the status row
 * stores the order as current in the app context and opens the return status screen. Tapping the
 * attachment row goes through onEvent to the attachment screen. Order updates arrive from the
 * event bus, which isWithEventBus turns on, or through a direct call to onReceiveOrderUpdated, and
 * both replace the model and redraw.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.Jumper;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.OrderReturnStatusDetailActivity;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.OrderDetailVoUtils;

public class SalesReturnOrderDetailFragment extends SalesReturnOrderDetailFragmentWithCacheData implements View.OnClickListener {


	private RelativeLayout orderDetailFragmentAttachment;

	private LinearLayout orderDetailFragmentOrderReturnStatus;

	private TextView tvAttachmentSizeDesc;




	@Override
	public void initViews() {
		super.initViews();


		orderDetailFragmentOrderReturnStatus = (LinearLayout) findViewByIdExist(R.id.orderDetailFragmentOrderReturnStatus);
		orderDetailFragmentOrderReturnStatus.setOnClickListener(this);
		orderDetailFragmentAttachment = (RelativeLayout) findViewById(R.id.orderDetailFragmentAttachment);
		tvAttachmentSizeDesc = (TextView) findViewById(R.id.tvAttachmentSizeDesc);

		orderDetailFragmentAttachment.setOnClickListener(new AttachmentClickListener());


	}
	@Override
	protected void initViewStatus() {
		super.initViewStatus();
		tvDispalyStatusLabel = (TextView) findViewByIdExist(R.id.tvDispalyStatusLabel);
		tvCreateTimeDesc1 = (TextView) findViewByIdExist(R.id.tvCreateTimeDesc1);

		btnReminderOrder = (Button) findViewByIdExist(R.id.btnReminderOrder);
		btnReminderOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickReminderOrder(v);
			}
		});
	}
	@Override
	protected void toUpdateViewStatus() {
		super.toUpdateViewStatus();
		OrderDetailVo orderDetailVo = (OrderDetailVo) getModel();

		ViewUtils.setText(tvOrderNumLabel, orderDetailVo.getOrderNumDescSalesReturn(getActivity()));
		ViewUtils.setText(tvCreateTimeDesc1, orderDetailVo.getCreateTimeDesc1(getActivity()));


	}

	private void toUpdateViewAttachment() {
		// Posted through runOnUiThreadSafety so the text view is only touched on the UI thread.
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				ViewUtils.setText(tvAttachmentSizeDesc, OrderDetailVoUtils.getAttachmentSizeDesc(getOrderDetailVo()));
			}
		});
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);

		// Runs after super.toUpdateView on every view update, so the attachment size follows each
		// new order.
		toUpdateViewAttachment();
	}

	@Override
	public void onEventMainThread(OrderUpdateEvent OrderUpdateEvent) {
		logger.debug("收到订单更新事件 - onEventMainThread({})", OrderUpdateEvent);
		toUpdateModelAndView(OrderUpdateEvent.getData());
	}







	@Override
	protected boolean isWithEventBus() {
		return true;
	}

	@Override
	public void onClick(View v) {
		// The order must be set as current before starting the activity, since the status screen
		// is given nothing but the activity.
		getAppContext().setCurrentOrder(getOrderDetailVo());
		OrderReturnStatusDetailActivity.start(getActivity());
	}

	public void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		toUpdateModelAndView(orderDetailVo);
	}

	private class AttachmentClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			onEvent(new Runnable() {
				
				@Override
				public void run() {
					Jumper.startOrderAttachmentActivity(getActivity(), getOrderDetailVo());
				}
			});
		}
		
	}
}
