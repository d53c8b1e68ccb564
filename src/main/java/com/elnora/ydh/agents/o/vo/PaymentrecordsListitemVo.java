/*
 * Turns a payment record's audit status, pay status, times and amount into display text for a list
 * adapter.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.adapter.IAdapterData;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.PaymentrecordsSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentrecordsListitemVo extends PaymentrecordsSo implements IAdapterData {

	private static final long serialVersionUID = 1L;

	// 审核状态 1-已付款 -1-作废 其他-待确认
	public CharSequence getAuditStatusDesc(Context context) {
		// 1 shows as paid, -1 as voided, and anything else, including 0, as awaiting confirmation.
		return getAuditStatus() == 1 ? context.getString(R.string.text_already_payment)
				: getAuditStatus() == -1 ? context.getString(R.string.text_cancellation)
						: context.getString(R.string.text_tobeaffirm);
	}

	// 0-未付款 1-已付款 其他-失败
	public CharSequence getPayStatusDesc(Context context) {
		// Pay status 0 shows as not paid. Status 1 shows as paid only when the audit status is
		// also 1; with pay 1 and audit 0 it shows as awaiting confirmation. Any other value shows
		// as failed. The boxed pay status is unboxed, so it must not be null.
		return getPayStatus().intValue() == 0 ? context.getString(R.string.text_no_pay)
				: getPayStatus().intValue() == 1 ? getAuditStatus() == 1 ? context
						.getString(R.string.text_already_payment) : context.getString(R.string.text_tobeaffirm)
						: context.getString(R.string.text_failed_pay);
	}

	public CharSequence getPayTimeDesc() {
		return AppHelper.getDateFormatString(getPayTime());
	}

	public CharSequence getCreateTimeDesc() {
		return AppHelper.getDateFormatString(getCreateTime());
	}

	public CharSequence getPayMoneyString() {
		return AppHelper.getPriceString(getPayMoney());
	}
}
