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
}
