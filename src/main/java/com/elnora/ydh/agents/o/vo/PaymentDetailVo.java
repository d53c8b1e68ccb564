/*
 * Extends a payment record list item with the receiving account's name, number and bank,
 * attachment info and payment-method checks. The account getters return null when no payment
 * method is present. The pay-channel and merchant getters read through getPaymentMethodNotNull,
 * which falls back to an object supplied by ObjectUtils.
 */
package com.elnora.ydh.agents.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.ObjectUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.so.PaymentAttachmentSo;
import com.elnora.ydh.agents.type.PayMethodType;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PaymentDetailVo extends PaymentrecordsListitemVo {

	private static final long serialVersionUID = 1L;

	public boolean isToBeConfirmed() {
		// An audit status of 0 marks the payment as awaiting confirmation.
		return getAuditStatus() == 0;
	}

	// 收款人姓名
	public String getBankAccountName() {
		return existPaymentMethod() ? getPaymentMethod().getBankAccountName() : null;
	}

	// 收款人账号
	public String getBankAccount() {
		return existPaymentMethod() ? getPaymentMethod().getBankAccount() : null;
	}

	private boolean existPaymentMethod() {
		PaymentMethodVo paymentMethodSo = getPaymentMethod();
		return paymentMethodSo != null;
	}

	public String getBankName() {
		return existPaymentMethod() ? getPaymentMethod().getBankName() : null;
	}

	/**
	 * 附件
	 * 
	 */

	public String getPaymentAttachmentName() {
		String fileName;
		try {
			ArrayList<PaymentAttachmentSo> paymentAttachmentSo = getPaymentAttachments();
			// Only the first attachment's name is used. No attachments, or any exception, gives an
			// empty string.
			fileName = CollectionUtils.isEmpty(paymentAttachmentSo) ? "" : paymentAttachmentSo.get(0).getFileName();
		} catch (Exception e) {
			e.printStackTrace();
			fileName = "";
		}
		return fileName;
	}

	public boolean hasAttachment() {
		ArrayList<PaymentAttachmentSo> paymentAttachmentSo = getPaymentAttachments();
		return !CollectionUtils.isEmpty(paymentAttachmentSo);
	}

	public CharSequence getPayMethodDesc() {
		// The description depends on both the pay method and the channel of the payment method.
		return PayMethodType.getDescByType(getPayMethod(), getPaymentMethodNotNull().getPayChannel());
	}

	public boolean isOfflinePay() {
		return PayMethodType.isOfflinePay(getPayMethod());
	}

	public boolean isOnlinePay() {
		return PayMethodType.isOnlinePay(getPayMethod());
	}

	public String getMerchantAccount() {
		return getPaymentMethodNotNull().getMerchantAccount();
	}

	public CharSequence getMerchantAccountLabel() {
		return getPaymentMethodNotNull().getMerchantAccountLabel();
	}

	protected PaymentMethodVo getPaymentMethodNotNull() {
		return ObjectUtils.getNotNull(getPaymentMethod(), PaymentMethodVo.class);
	}
}
