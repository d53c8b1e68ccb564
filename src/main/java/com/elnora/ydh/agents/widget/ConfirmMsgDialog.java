/*
 * Message confirmation dialog. setMessage stores the text and updates the view once it exists, and
 * afterViews shows the stored text at creation.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;

/**
 * 确认提示框：显示提示内容，点确定后关闭并交给确定监听
 */
public class ConfirmMsgDialog extends BaseConfirmDialog {

	private String message;
	private View.OnClickListener onConfirmListener;
	private TextView tvMessage;

	public ConfirmMsgDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.confirm_msg_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvMessage = (TextView) findViewById(R.id.tvMessage);
	}

	@Override
	protected void afterViews() {
		tvMessage.setText(message);
	}

	public void setMessage(String message) {
		this.message = message;
		// tvMessage is null until initViews runs, so earlier calls only store the text.
		if (tvMessage != null) {
			tvMessage.setText(message);
		}
	}

	public void setOnConfirmListener(View.OnClickListener onConfirmListener) {
		this.onConfirmListener = onConfirmListener;
	}

	@Override
	protected void onClickOK(View v) {
		// The dialog is dismissed before the listener is called, so it closes even if the listener
		// throws.
		dismiss();
		if (onConfirmListener != null) {
			onConfirmListener.onClick(v);
		}
	}
}
