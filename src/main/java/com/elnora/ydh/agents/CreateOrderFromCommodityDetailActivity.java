/*
 * Buy-now screen: toHere stores the order form in CacheManager under the inherited ORDER_FORM_VO
 * key and then starts this activity for a result.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.manager.CacheManager;
import com.elnora.ydh.agents.o.vo.OrderFormVo;

/**
 * 从商品详情立即购买：不经过购物车，直接用这件商品下单
 * <p>订单表单与购物车下单一样，通过 CacheManager 的 "orderFormVo" 交给下单界面
 */
public class CreateOrderFromCommodityDetailActivity extends CreateOrderActivity {

	public static void toHere(Activity activity, int requestCode, OrderFormVo orderFormVo) {
		// Stored before the start because the started screen reads the form from this key, not
		// from an intent extra.
		CacheManager.getInstance(activity).put(ORDER_FORM_VO, orderFormVo);
		Intent intent = new Intent();
		intent.setClass(activity, CreateOrderFromCommodityDetailActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}
}
