/*
 * Base screen for the details of one order, opened through toHere with the order number as an
 * intent extra. Each time the screen resumes, it reloads the order in the background and posts the
 * result as an OrderUpdateEvent, leaving the display to whatever handles that event. The two
 * remote receivers are registered in onStart and unregistered in onStop, so they are active only
 * while the screen is visible.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.event.OrderUpdateEvent;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;
import com.elnora.ydh.agents.o.vo.ShoppingCartVo;

public class BaseOrderDetailActivity extends IrBaseActivity {
	public static final String ORDER_NUM = "orderNum";
	protected static void toHere(Activity activity, Class<? extends BaseOrderDetailActivity> clazz, String orderNum){
		Intent intent = new Intent();
		intent.setClass(activity, clazz);
		intent.putExtra(ORDER_NUM, orderNum);
		activity.startActivity(intent);
	}
	
	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}
	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getTitleDesc());
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}
	protected String getTitleDesc() {
		return "订单详情";
	}
	@Override
	public void initExtras() {
		super.initExtras();
		// Copies the orderNum extra into the extras cache, which is where getOrderNum reads it
		// from.
		setExtrasCache(ORDER_NUM);
	}
	public void toUpdateViewShoppingCart(final ShoppingCartVo shoppingCart) {
		// The cart count is applied on the UI thread, so this method can be called from a
		// background thread.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				int count = shoppingCart.getCount();
				toUpdateViewShoppingCartCount(count);
			}
		});
	}
	
	public String getOrderNum() {
		return (String) getExtras(ORDER_NUM);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		registerRemoteReceiver();
		registerRemoteShowReceiver();
	}
	@Override
	protected void onStop() {
		unregisterRemoteReceiver();
		unregisterRemoteShowReceiver();
		
		super.onStop();
	}
	@Override
	protected void onResume() {
		super.onResume();
		String orderNum = getOrderNum();
		// Reloading on every resume refreshes the details when the user returns from another
		// screen, not only when the screen is first created.
		executeTask(new LoadDataTask(orderNum));
	}
	
	public class LoadDataTask extends BaseActivityWithTaskCache.BaseQuietTask{
		private OrderDetailVo orderDetailVo;
		private String mOrderNum;
		public LoadDataTask(String orderNum){
			mOrderNum = orderNum;
		}
		@Override
		protected boolean doInBackground() throws Exception {
			orderDetailVo = getOrderManager().getOrderDetailVo(mOrderNum);
			return true;
		}
		@Override
		protected void onSuccess() {
			try {
				OrderUpdateEvent event = new OrderUpdateEvent();
				event.setData(orderDetailVo);
				postEvent(event);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
