/*
 * Adds the logistics-bill part of order details: an optional clickable block leading to the bill
 * records, and hooks run after each detail update for bills, logistics info and receipt
 * confirmation. It also has helpers that tell whether shipped bills await receipt or the next step
 * is receipt. When the bill screen returns with its request code and RESULT_OK, the order detail
 * is reloaded.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;

import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 订单详情的物流单(出货记录)层：显示出货记录，按流程决定确认收货的按钮
 * <p>有出库发货流程时，按物流单逐张确认收货；否则下一步是确认收货(5)时整单确认
 */
public class OrderDetailFragmentWithLogisticsBill extends OrderDetailFragmentWithActionBarPaymentrecords {

	@Override
	public void initViews() {
		super.initViews();
		initViewLogisticsBill();
	}

	/** 出货记录块(点击进入出货记录)和它的说明，布局中没有时为 null */
	protected View llLogisticsBillContainer;
	protected android.widget.TextView tvLogisticsBillDesc;

	protected void initViewLogisticsBill() {
		// findViewById gives null when the layout lacks these views. The click listener is
		// attached only when the container exists.
		llLogisticsBillContainer = findViewById(com.elnora.ydh.agents.R.id.llLogisticsBillContainer);
		tvLogisticsBillDesc = (android.widget.TextView) findViewById(com.elnora.ydh.agents.R.id.tvLogisticsBillDesc);
		if (llLogisticsBillContainer != null) {
			llLogisticsBillContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onClickOrderDetailOutboundDeliveryRecordItem(v);
				}
			});
		}
	}

	/** 出货记录的说明 */
	protected void toUpdateViewLogisticsBillDesc() {
	}

	@Override
	public void toUpdateView(Object model) {
		super.toUpdateView(model);
		toUpdateViewLogisticsBill();
		toUpdateViewLogisticsInfo();
		toUpdateViewReceiveAffirm();
	}

	/** 物流信息块：子类决定显示什么 */
	protected void toUpdateViewLogisticsInfo() {
	}

	/** 交货日期 */
	protected java.util.Date getDeliveryDate() {
		return getOrderDetailVoNotNull().getDeliveryDate();
	}

	protected void toUpdateViewLogisticsBill() {
	}

	protected void toUpdateViewReceiveAffirm() {
	}

	/** 点了一条出货记录 */
	protected void onClickOrderDetailOutboundDeliveryRecordItem(View v) {
	}

	/** 有已发货、还没确认收货的物流单 */
	protected boolean hasRecordNotReceiveAffirm() {
		// True when at least one bill is waiting for receipt confirmation; a count of 0 gives
		// false.
		return getOrderDetailVo().getItemListConfirmationOfGoodsReceiptSize() > 0;
	}

	/** 下一步是确认收货 */
	protected boolean isNextProcessReceiveAffirm() {
		OrderDetailVo orderDetailVo = getOrderDetailVo();
		// A null detail gives false. Next process type 5 gives true, and any other number gives
		// false.
		return orderDetailVo != null && orderDetailVo.getNextProcessType() == 5;
	}

	/** 把一块视图加到详情中的容器里(宽度占满，上面留出间隔) */
	protected void addItemViewToLayout(android.widget.LinearLayout container, View itemView) {
		// Every block added this way uses the same params from getLinearLayoutLayoutParams.
		container.addView(itemView, getLinearLayoutLayoutParams());
	}

	/** 在出货记录中确认过收货：重新取订单详情 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == com.elnora.ydh.agents.LogisticsBillActivity.REQUEST_CODE
				&& resultCode == android.app.Activity.RESULT_OK) {
			// Reloads the whole order detail so the signed bills and the next-step buttons reflect
			// the confirmation.
			toRefreshView();
		}
	}
}
