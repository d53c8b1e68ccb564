/*
 * Shows one payment record. The record arrives as an extra that initExtras caches for
 * getPaymentDetailVo.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.o.vo.PaymentDetailVo;

/**
 * 付款记录详情，记录放在 "PaymentDetailVo" 里传入
 */
public class PaymentDetailActivity extends BaseNotMainActivity {

	private static final String PAYMENT_DETAIL_VO = "PaymentDetailVo";

	@Override
	public int getLayoutId() {
		return R.layout.paymentdetail_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getString(R.string.text_action_readpaymentdetail);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(PAYMENT_DETAIL_VO);
	}

	public PaymentDetailVo getPaymentDetailVo() {
		// Returns null when no record was passed.
		return (PaymentDetailVo) getCache(PAYMENT_DETAIL_VO);
	}
}
