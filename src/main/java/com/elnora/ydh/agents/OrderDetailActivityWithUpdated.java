package com.elnora.ydh.agents;

/**
 * 订单详情界面：显示 OrderDetailFragment；每次回到界面重新加载订单，加载后以 OrderUpdateEvent 更新碎片
 */
public class OrderDetailActivityWithUpdated extends BaseOrderDetailActivity {

	@Override
	public int getLayoutId() {
		return R.layout.order_detail_activity;
	}
}
