/*
 * Reuses the order-status list screen but feeds it the return-order steps of the current order,
 * under its own title.
 */
package com.elnora.ydh.agents.activity;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.o.vo.OrderStatusDetailItemVo;

import java.util.ArrayList;

/**
 * 当前退货单的状态进度
 */
public class OrderReturnStatusDetailActivity extends OrderStatusDetailActivity {

	public static void start(Activity activity) {
		IntentUtils.jumpTo(activity, OrderReturnStatusDetailActivity.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "退货单状态";
	}

	@SuppressWarnings("unchecked")
	@Override
	protected ArrayList<OrderStatusDetailItemVo> getListOrderStatusDetailItemVo() {
		// Overrides the parent's data source. The parent's initViews calls it once and binds the
		// rows.
		return getOrder().getListReturnOrderStatusDetailItemVo();
	}
}
