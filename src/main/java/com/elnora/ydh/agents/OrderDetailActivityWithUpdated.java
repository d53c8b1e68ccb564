/*
 * Hosts the order detail layout and forwards each updated order from the base class to the
 * fragment as an OrderUpdateEvent.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

/**
 * 订单详情界面：显示 OrderDetailFragment；每次回到界面重新加载订单，加载后以 OrderUpdateEvent 更新碎片
 */
public class OrderDetailActivityWithUpdated extends BaseOrderDetailActivity {

	@Override
	public int getLayoutId() {
		return R.layout.order_detail_activity;
	}

	/** 订单被操作(取消、审核、退回、收货)后广播的新订单，交给碎片更新 */
	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		// super runs first, so the base class handles the update before the fragment hears of it.
		postEvent(new OrderUpdateEvent(orderDetailVo));
	}
}
