/*
 * Confirm dialog for entering an order freight amount and passing it to an
 * OnAmendOrderFreightListener. The listener is set through setAmendOrderFreightListener and read
 * back through getAmendCountListener. A preset value from setCount is shown in afterViews, or at
 * once with setCountAndUpdateView. On OK the typed text is parsed; empty, non-numeric or
 * above-100000000 input shows a toast and keeps the dialog open.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 修改订单运费
 */
public class AmendOrderFreightDialog extends BaseConfirmDialog {

	public interface OnAmendOrderFreightListener {
		public void onAmendCount(AmendOrderFreightDialog amendCountDialog,
				double price);
	}

	private OnAmendOrderFreightListener amendOrderFreightListener;

	public OnAmendOrderFreightListener getAmendCountListener() {
		return amendOrderFreightListener;
	}

	public void setAmendOrderFreightListener(
			OnAmendOrderFreightListener amendCountListener) {
		this.amendOrderFreightListener = amendCountListener;
	}

	private EditText etCount;

	/**
	 * Preset freight shown when the views are ready; typed input does not update it.
	 */
	private Double count;

	public AmendOrderFreightDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_order_freight_dialog;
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
		if (count == null) {
			toShowToast("请输入正确的数字");
		} else if (count > 100000000d) {
			// The limit is strict: 100000000 passes, 100000001 is refused.
			toShowToast("数量不能超过1亿");
		} else {
			// The listener is optional; without it OK just closes the dialog.
			if (amendOrderFreightListener != null) {
				amendOrderFreightListener.onAmendCount(this, count);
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
			// Trimmed text such as " 15 " parses to 15.0; anything unparseable gives null.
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
