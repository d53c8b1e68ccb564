/*
 * Shared base for tasks that prepare an order before the order screen opens. It shows a progress
 * dialog while running. In the background it loads the order promotion and then the default
 * receipt address into protected fields. Subclasses read those fields in onSuccess to build their
 * order form.
 */
package com.elnora.ydh.agents.task;

import android.content.Context;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.manager.UserManager;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.ReceiptInfoItemVo;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

/**
 * 预下单需要的处理：取得订单促销和默认收货地址
 * <p>执行时显示进度框
 */
public abstract class BasePlaceOrderTask extends BaseAsyncTaskShowException {

	/** 发起下单的界面 */
	protected IrBaseActivity activity;

	/** 默认收货地址 */
	protected ReceiptInfoItemVo receiptInfoItemVo;

	/** 促销信息 */
	protected PromotionSo promotionOrder;

	public BasePlaceOrderTask(Context context) {
		super(context);
		// The context must be an IrBaseActivity; any other Context fails this cast when the task
		// is constructed.
		this.activity = (IrBaseActivity) context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.toShowDialogProgress("正在初始化订单信息");
	}

	@Override
	protected void onFinished() {
		// Progress is dismissed before the parent's finishing steps run.
		activity.toDismissDialogProgress();
		super.onFinished();
	}

	@Override
	protected boolean doInBackground() throws Exception {
		// The two loads run one after the other; an exception from either stops the task before
		// onSuccess, so receiptInfoItemVo may never be set.
		promotionOrder = activity.getCommodityManager().getPromotionOrderFromServerAndCache();
		receiptInfoItemVo = getUserManager().getDefaultReceiptInfo();
		return true;
	}

	protected UserManager getUserManager() {
		return activity.getUserManager();
	}

	protected void toShowToast(String msg) {
		activity.toShowToast(msg);
	}
}
