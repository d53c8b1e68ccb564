/*
 * Background task that rebuilds the cart from a past order. It shows a progress dialog while the
 * commodity manager works, then opens the shopping cart screen on success.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.ShoppingCartActivity;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.so.order.Order;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

/**
 * 再次购买：把订单的商品重新放进购物车，然后打开购物车
 */
public class BuyAgainTask extends BaseAsyncTaskShowException {

	private final IrBaseActivity activity;
	private final Order order;

	public BuyAgainTask(IrBaseActivity activity, Order order) {
		super(activity);
		this.activity = activity;
		this.order = order;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.toShowDialogProgress("正在加入购物车");
	}

	@Override
	protected boolean doInBackground() throws Exception {
		// Only the order number is passed to the manager; the order's other fields are not used
		// here.
		activity.getCommodityManager().buyAgain(order.getOrderNum());
		return true;
	}

	@Override
	protected void onFinished() {
		super.onFinished();
		// Here super.onFinished runs before the dialog is dismissed, the reverse of the order used
		// in BasePlaceOrderTask.
		activity.toDismissDialogProgress();
	}

	@Override
	protected void onSuccess() {
		super.onSuccess();
		// The cart opens only after a successful call; on failure, handling is left to the base
		// class.
		ShoppingCartActivity.toHere(activity);
	}
}
