/*
 * Changes only the layout of the inherited payment records screen; its behaviour is otherwise
 * inherited.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.PaymentrecordsActivity;
import com.elnora.ydh.agents.R;

/**
 * 厂商查看订单的付款记录，可为客户新增(线下)付款记录
 */
public class CorpPaymentrecordsActivity extends PaymentrecordsActivity {

	@Override
	public int getLayoutId() {
		return R.layout.corp_paymentrecords_activity;
	}
}
