/*
 * Confirm dialog for entering a numeric count and handing it to an OnAmendCountListener. A preset
 * value stored with setCount is written into the field in afterViews, or at once with
 * setCountAndUpdateView. On OK the typed text, not the stored count, is parsed. Invalid or
 * over-limit input shows a toast and keeps the dialog open; otherwise the listener gets the value
 * and the dialog closes.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 修改数量对话框
 */
public class AmendCountDialog extends BaseConfirmDialog {

	public interface OnAmendCountListener {
		public void onAmendCount(AmendCountDialog amendCountDialog, double price);
	}

	private OnAmendCountListener amendCountListener;

	public OnAmendCountListener getAmendCountListener() {
		return amendCountListener;
	}

	public void setAmendCountListener(OnAmendCountListener amendCountListener) {
		this.amendCountListener = amendCountListener;
	}

	private EditText etCount;

	/**
	 * Preset value to display; null shows an empty field. It is not updated from what the user
	 * types.
	 */
	private Double count;

	public AmendCountDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_commodity_count_dialog;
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
			toShowToast("数量不能超过1亿");
		} else {
			// With no listener set, OK only closes the dialog.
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
			// Returns null for empty or non-numeric text.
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
