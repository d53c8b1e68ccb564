/*
 * Return-order detail screen built on the shared order detail base, with the details shown by the
 * CorpSalesReturnOrderDetailFragment found in the layout. It opens from an activity with an order
 * number and an optional detail object, or from any context with just the number. Push messages
 * and notification taps for return orders go to updateOrderDetail. When the order number matches
 * the one shown, it reloads this screen; otherwise it starts a detail screen for the other order.
 * Either way it aborts the ordered broadcast so later receivers do not get it.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.AndroidUtils;
import com.elnora.ydh.agents.BaseOrderDetailActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.PushVo;
import com.elnora.ydh.corp.fragment.CorpSalesReturnOrderDetailFragment;
import com.elnora.ydh.corp.o.vo.CorpOrderDetailVo;

import java.io.Serializable;
import java.util.HashMap;

public class CorpSalesReturnOrderDetailActivity extends BaseOrderDetailActivity {

	public static final String CORP_ORDER_DETAIL_VO = "corpOrderDetailVo";


	public static void toHere(Activity activity, String orderNum) {
		toHere(activity, orderNum, null);
	}

	/**
	 * 跳转到详情界面
	 *
	 * @param activity
	 * @param orderNum
	 * @param corpOrderDetailVo
	 */
	public static void toHere(Activity activity, String orderNum, CorpOrderDetailVo corpOrderDetailVo) {
		IntentUtils.jumpTo(activity, CorpSalesReturnOrderDetailActivity.class, new String[]{"orderNum", CORP_ORDER_DETAIL_VO}, new Serializable[]{orderNum, corpOrderDetailVo});
	}

	/**
	 * Builds the extras as a map so the screen can be started from a plain Context, such as the
	 * receiver context that updateOrderDetail passes in, rather than an Activity.
	 */
	public static void start(Context context, String orderNum) {
		HashMap<String, Serializable> extras = new HashMap<>();
		extras.put("orderNum", orderNum);
		IntentUtils.startActivityFromContext(context, CorpSalesReturnOrderDetailActivity.class, extras);
	}
	public CorpOrderDetailVo getCorpOrderDetailVo() {
		return (CorpOrderDetailVo) getCache(CORP_ORDER_DETAIL_VO);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_sales_return_order_detail_activity;
	}

	protected void onReceiveOrderUpdated(OrderDetailVo vo) {
		super.onReceiveOrderUpdated(vo);
		try {
			// fragment is only set in initViews; the catch keeps an update that arrives before
			// then, or a failing view update, from ending the screen.
			fragment.toUpdateModelAndView(vo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private CorpSalesReturnOrderDetailFragment fragment;

	@Override
	protected String getTitleDesc() {
		return "退货单详情";
	}

	@Override
	public void initViews() {
		super.initViews();
		fragment = (CorpSalesReturnOrderDetailFragment) getSupportFragmentManager().findFragmentById(R.id.fragment);
	}

	@Override
	protected void onReceiveBackOrderDetailMessage(BroadcastReceiver broadcastReceiver, Context context, PushVo pushVo) {
		super.onReceiveOrderDetailMessage(broadcastReceiver, context, pushVo);
		String orderNum = pushVo.getCustomContentNotNull().getBusinessIdNotNull();
		updateOrderDetail(broadcastReceiver,context,orderNum);
	}

	private void updateOrderDetail(BroadcastReceiver broadcastReceiver, Context context, String orderNum) {
		try {
			String oldOrderNum = getOrderNum();
			// getOrderNum comes from the base class; if it is null, the exception is caught below
			// and the broadcast is not aborted.
			if (oldOrderNum.equals(orderNum)) {
				debug("订单号相同，开始加载数据");
				this.executeTask(new LoadDataTask(orderNum));
				broadcastReceiver.abortBroadcast();
			} else {
				debug("订单号不相同");
				start(context, orderNum);
				broadcastReceiver.abortBroadcast();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onBackOrderDetailMessageShow(BroadcastReceiver broadcastReceiver, Context context, Intent intent) {
		super.onOrderDetailMessageShow(broadcastReceiver, context, intent);
		String orderNum = (String) AndroidUtils.getExtrasFromIntent(intent, "orderNum");
		updateOrderDetail(broadcastReceiver,context,orderNum);
	}

}
