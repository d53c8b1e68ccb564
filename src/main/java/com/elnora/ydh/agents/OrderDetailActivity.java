/*
 * Order detail screen for a distributor that reacts to order push messages. Each push handler
 * takes the message's business id and passes it to updateOrderDetail. That method reloads this
 * screen when the id equals the shown order number, or opens a new detail screen for the other
 * order, and aborts the broadcast in both cases.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.PushVo;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 经销商的订单详情
 */
public class OrderDetailActivity extends OrderDetailActivityWithUpdated {

	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, OrderDetailActivity.class, orderNum);
		// After the launch, records this order number in the app context as the one currently
		// being handled.
		AppHelper.getAppContext(activity).setCurrentHandleOrderNum(orderNum);
	}

	/**
	 * Passes the order number under the key "orderNum" through IntentUtils, for callers that only
	 * have a Context.
	 */
	public static void start(Context context, String orderNum) {
		HashMap<String, Serializable> parmMap = new HashMap<String, Serializable>();
		parmMap.put("orderNum", orderNum);
		IntentUtils.startActivityFromContext(context, OrderDetailActivity.class, parmMap);
	}

	@Override
	protected void onReceiveOrderDetailMessage(BroadcastReceiver remoteReceiver, Context context, PushVo message) {
		super.onReceiveOrderDetailMessage(remoteReceiver, context, message);

		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();

		updateOrderDetail(remoteReceiver, context, businessId);
	}

	private void updateOrderDetail(BroadcastReceiver remoteReceiver, Context context, String businessId) {
		// Any exception, for example from a null order number, is only printed, and the broadcast
		// is then not aborted.
		try {

			String orderNum = getOrderNum();
			// 订单号相同
			if (orderNum.equals(businessId)) {
				debug("订单号相同，开始加载数据");
				executeTask(new BaseOrderDetailActivity.LoadDataTask(businessId));
				// Aborting stops this ordered broadcast from reaching lower-priority receivers
				// once this screen has handled it.
				remoteReceiver.abortBroadcast();
			} else {
				debug("订单号不同");
				// 订单号不同，启动一个新的Activity
				start(context, businessId);
				remoteReceiver.abortBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onOrderDetailMessageShow(BroadcastReceiver remoteReceiver, Context context, Intent intent) {
		super.onOrderDetailMessageShow(remoteReceiver, context, intent);
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();

		updateOrderDetail(remoteReceiver, context, businessId);
	}

	@Override
	protected void onOrderPaymentMessageShow(BroadcastReceiver remoteReceiver, Context context, Intent intent) {
		super.onOrderPaymentMessageShow(remoteReceiver, context, intent);
		PushVo message = (PushVo) AndroidUtils.getExtrasFromIntent(intent, "message");
		String businessId = message.getCustomContentNotNull().getBusinessIdNotNull();

		updateOrderDetail(remoteReceiver, context, businessId);
	}

}
