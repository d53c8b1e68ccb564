/*
 * Text input dialog. A title set before creation is applied in initViews, each show clears the
 * input, and OK passes the trimmed text together with the dialog itself to the listener.
 */
package com.elnora.ydh.agents.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 输入一段文字的对话框(如备注、作废原因)：确定时把输入交给监听者，由监听者决定是否关闭
 */
public class ContentDialog extends BaseConfirmDialog {

	public interface OnContentConfirmListener {
		void onContentConfirm(ContentDialog contentDialog, String content);
	}

	private OnContentConfirmListener onContentConfirmListener;

	private CharSequence title;

	private TextView tvTitle;
	private EditText etContent;

	public ContentDialog(IrBaseActivity1 activity) {
		super(activity);
	}

	public void setOnContentConfirmListener(OnContentConfirmListener onContentConfirmListener) {
		this.onContentConfirmListener = onContentConfirmListener;
	}

	@Override
	public void setTitle(CharSequence title) {
		this.title = title;
		if (tvTitle != null) {
			ViewUtils.setText(tvTitle, title);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.content_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		etContent = (EditText) findViewById(R.id.etContent);
		ViewUtils.setText(tvTitle, title);
	}

	/** 每次显示时清空上次的输入 */
	@Override
	public void show() {
		// Clearing comes after super.show because the first show creates the dialog, and etContent
		// is null until then.
		super.show();
		setEditTextContent(etContent, "");
	}

	@Override
	protected void onClickOK(View v) {
		// There is no dismiss here; the listener receives the dialog and can close it after
		// validating the text, or leave it open.
		if (onContentConfirmListener != null) {
			onContentConfirmListener.onContentConfirm(this, ViewUtils.getTextTrim(etContent));
		}
	}
}
