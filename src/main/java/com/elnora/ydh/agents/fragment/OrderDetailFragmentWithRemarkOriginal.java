/*
 * Adds the remark block to the order detail screen. initViews lets the parent build its views
 * first, then looks up the remark views and wires a click that opens the remark list. toUpdateView
 * runs the parent update first, then fills in the remark count and the latest remark on the UI
 * thread. Both the click handler and the update read the order detail model held by the parent
 * layer.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.RemarkListActivity;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 订单详情的备注(原样式)：备注条数和最新的一条，点击进入备注列表
 */
public class OrderDetailFragmentWithRemarkOriginal extends OrderDetailFragmentWithCore {

	protected View remarkLayout;
	protected TextView tvRemarkSize;
	protected LinearLayout llLatestRemark;

	@Override
	public void initViews() {
		super.initViews();
		initViewRemarkInfo();
	}

	protected void initViewRemarkInfo() {
		remarkLayout = findViewByIdExist(R.id.remarkLayout);
		tvRemarkSize = (TextView) findViewByIdExist(R.id.tvRemarkSize);
		llLatestRemark = (LinearLayout) findViewByIdExist(R.id.llLatestRemark);
		remarkLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The current order is stored on the app context before the list opens; the list
				// itself also receives 0 and the order's remark list.
				getAppContext().setCurrentOrder(getOrderDetailVo());
				RemarkListActivity.start(getActivity(), 0, getOrderDetailVo().getRemarkListVo());
			}
		});
	}

	@Override
	public void toUpdateView(Object model) {
		super.toUpdateView(model);
		toUpdateViewRemarkInfo();
	}

	/**
	 * 备注条数，以及最新的一条备注
	 */
	protected void toUpdateViewRemarkInfo() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// getOrderNotNull is used, so the count and latest remark are read from an order
				// object even when the detail has none.
				Order order = ((OrderDetailVo) getModel()).getOrderNotNull();
				// The count is wrapped in parentheses, e.g. 3 remarks show "(3)".
				ViewUtils.setText(tvRemarkSize, "(" + order.getRemarkSize() + ")");
				// The container is cleared first, so repeated updates do not stack rows and it
				// holds at most one remark.
				llLatestRemark.removeAllViews();
				// With no first remark the container stays empty.
				if (order.getRemarks0() != null) {
					llLatestRemark.addView(getViewItemOrderRemark(0, null, order.getRemarks0()));
				}
			}
		});
	}
}
