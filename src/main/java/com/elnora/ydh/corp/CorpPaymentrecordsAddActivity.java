/*
 * Adds an offline payment record through the inherited form, using its own layout.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.PaymentrecordsBaseActivity;
import com.elnora.ydh.agents.R;

/**
 * 厂商为订单新增付款记录(线下付款，选择收款账号)
 */
public class CorpPaymentrecordsAddActivity extends PaymentrecordsBaseActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_addpaymentrecords_activity;
	}

	@Override
	protected void onSelectedSave() {
		// 表单把填写的金额记为线下付款金额，校验和提交的是它
		getModel().setPayMoney(getModel().getOffLineMoney());
		// The copy runs before the base save, so the base checks see the offline amount.
		super.onSelectedSave();
	}
}
