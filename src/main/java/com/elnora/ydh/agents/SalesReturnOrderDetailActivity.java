/*
 * Detail screen for a sales return order, built on BaseOrderDetailActivity with a
 * SalesReturnOrderDetailFragment from its layout. Order updates from the base class are handed to
 * the fragment. Push messages and broadcast intents that carry an order number both go through
 * salesReturnOderDetail. If the number matches the open order, the order reloads in place; any
 * other number opens a new detail screen. In both cases the ordered broadcast is aborted.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.fragment.SalesReturnOrderDetailFragment;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 退货单详情页面
 * 
 * 
 */
public class SalesReturnOrderDetailActivity extends BaseOrderDetailActivity {
	protected SalesReturnOrderDetailFragment fragment;

	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, SalesReturnOrderDetailActivity.class, orderNum);
	}

	public static void start(Context context, String orderNum) {
		HashMap<String, Serializable> extras = new HashMap<String, Serializable>();
		// The key "orderNum" matches the extra that onBackOrderDetailMessageShow reads.
		extras.put("orderNum", orderNum);
		IntentUtils.startActivityFromContext(context, SalesReturnOrderDetailActivity.class, extras);
	}

	@Override
	public int getLayoutId() {
		return R.layout.sales_return_order_detail_activity;
	}

	@Override
	public void initViews() {
		super.initViews();
		fragment = (SalesReturnOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected String getTitleDesc() {
		return "退货单详情";
	}

	@Override
	protected void onReceiveOrderUpdated(OrderDetailVo orderDetailVo) {
		super.onReceiveOrderUpdated(orderDetailVo);
		fragment.toUpdateModelAndView(orderDetailVo);
	}

	@Override
	protected void onReceiveBackOrderDetailMessage(BroadcastReceiver receiver, Context context, PushVo message) {
		super.onReceiveBackOrderDetailMessage(receiver, context, message);
		// The push's business id is used as an order number and compared with the open order.
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();
		salesReturnOderDetail(receiver, context, businessId);
	}

	private void salesReturnOderDetail(BroadcastReceiver receiver, Context context, String businessId) {
		try {
			String orderNum = getOrderNum();
			// If getOrderNum is null, this call throws and the catch below takes it. Neither
			// branch then runs, so the broadcast is not aborted.
			if (orderNum.equals(businessId)) {
				this.debug("订单号相同，开始加载数据");
				this.executeTask(new LoadDataTask(businessId), new Void[] {});
				// abortBroadcast stops receivers with lower priority from also handling this
				// ordered broadcast.
				receiver.abortBroadcast();
			} else {
				debug("订单号不相同");
				SalesReturnOrderDetailActivity.start(context, businessId);
				receiver.abortBroadcast();
			}
		} catch (Exception e) {
			// orderNum 可能为空，用 try catch 防止出错
			e.printStackTrace();
		}
	}

	@Override
	protected void onBackOrderDetailMessageShow(BroadcastReceiver receiver, Context context, Intent intent) {
		super.onBackOrderDetailMessageShow(receiver, context, intent);
		// The broadcast carries the order number under "orderNum", the same key that start uses.
		String orderNum = AndroidUtils.getExtrasFromIntent(intent, "orderNum");
		salesReturnOderDetail(receiver, context, orderNum);
	}
}
