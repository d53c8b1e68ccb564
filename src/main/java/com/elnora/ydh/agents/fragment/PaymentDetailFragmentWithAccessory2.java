/*
 * Adds an attachment row below the parent's rows. After each parent update, it shows the row with
 * the attachment name, or hides it when there is no attachment.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;

/**
 * 增加付款凭证(附件)一行：显示第一个附件的文件名，没有附件时隐藏
 */
public class PaymentDetailFragmentWithAccessory2 extends PaymentDetailFragmentWithStatus {

	private View vAccessory;
	private TextView tvAccessory;

	@Override
	public void initViews() {
		super.initViews();
		// Added after super.initViews, so this row appears below the core rows.
		vAccessory = inflate(R.layout.ic_paymentdetail_accessory_layout);
		addItemView(vAccessory);
		tvAccessory = (TextView) findViewByIdExist(R.id.tvAccessory);
	}

	@Override
	public void toUpdateView(Object data) {
		super.toUpdateView(data);
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				vAccessory.setVisibility(getPaymentDetailVo().hasAttachment() ? View.VISIBLE : View.GONE);
				// The name is set even when the row is hidden.
				ViewUtils.setText(tvAccessory, getPaymentDetailVo().getPaymentAttachmentName());
			}
		});
	}
}
