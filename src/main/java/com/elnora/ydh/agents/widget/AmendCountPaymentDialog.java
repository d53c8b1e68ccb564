/*
 * Confirm dialog for entering a payment amount and passing it to an OnAmendCountListener. A preset
 * amount from setCount is shown in afterViews, or immediately with setCountAndUpdateView. Empty or
 * unparseable input is accepted as zero. Only amounts above 100000000 are refused with a toast,
 * which keeps the dialog open.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 修改付款金额
 */
public class AmendCountPaymentDialog extends BaseConfirmDialog {

	public interface OnAmendCountListener {
		public void onAmendCount(AmendCountPaymentDialog amendCountDialog,
				double price);
	}

	private OnAmendCountListener amendCountListener;

	public OnAmendCountListener getAmendCountListener() {
		return amendCountListener;
	}

	public void setAmendCountListener(OnAmendCountListener amendCountListener) {
		this.amendCountListener = amendCountListener;
	}

	private EditText etCount;

	private Double count;

	public AmendCountPaymentDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_commodity_payment_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		etCount = (EditText) findViewById(R.id.etCount);
		// 设置键盘弹出的样式
		getWindow().getAttributes().softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
	}

	@Override
	protected void onClickOK(View v) {
		Double count = getCount();
		// The null check comes first because unboxing a null Double in the comparison would throw.
		if (count != null && count > 100000000d) {
			toShowToast("金额不能超过1亿");
		} else {
			if (count == null) {
				// Blank input becomes 0, so the listener always receives a number; an empty field
				// yields 0.0.
				count = 0d;
			}
			if (amendCountListener != null) {
				amendCountListener.onAmendCount(this, count);
			}
			dismiss();
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateViewCount(count);
	}

	private void toUpdateViewCount(Double count) {
		try {

			// A null preset clears the field rather than showing zero.
			if (count == null) {
				setEditTextContent(etCount, "");
			} else {
				// 取不带两位小数点的
				setEditTextContent(etCount, NumberUtils.toIntString2(count));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Double getCount() {
		Double d = null;
		try {
			// Null on parse failure; onClickOK then turns that into 0.
			d = Double.valueOf(etCount.getText().toString().trim());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return d;
	}

	public void setCount(Double count) {
		this.count = count;
	}

	public void setCountAndUpdateView(Double count) {
		setCount(count);
		toUpdateViewCount(count);
	}

}
