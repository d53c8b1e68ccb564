/*
 * Shows the shipment verification screen for one outbound order. toHere places the order in the
 * intent and initExtras caches it under the same key. getOrderOutStorageVo reads it back through
 * getExtras rather than the cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.OrderOutStorageVo;

public class OrderVerifiedActivity extends BaseNotMainActivity {

	/**
	 * Key used by toHere, initExtras and getOrderOutStorageVo.
	 */
	private static String ORDER_OUTSTORAGE_VO = "orderOutStorageVo";

	@Override
	public int getLayoutId() {

		return R.layout.order_verified_activity_layout;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "发货核验";
	}

	public static void toHere(Activity context, OrderOutStorageVo orderOutStorageVo){
		Intent intent = new Intent();
		intent.setClass(context, OrderVerifiedActivity.class);
		intent.putExtra(ORDER_OUTSTORAGE_VO, orderOutStorageVo);
		context.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		this.setExtrasCache(ORDER_OUTSTORAGE_VO);
	}

	public OrderOutStorageVo getOrderOutStorageVo(){
		return (OrderOutStorageVo) this.getExtras(ORDER_OUTSTORAGE_VO);
	}
}
