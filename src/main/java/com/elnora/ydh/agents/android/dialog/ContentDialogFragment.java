/*
 * Text-input dialog created through the static show method. The title, initial text and listener
 * are stored on the new instance before it is shown, and initViews copies them into the views. OK
 * hands the trimmed text to the listener without closing the dialog; cancel only closes it.
 */
package com.elnora.ydh.agents.android.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 输入一段文字(如退回备注)的对话框：确定时把输入内容交给监听器，由监听器决定是否关闭
 */
public class ContentDialogFragment extends BaseDialogFragment {

	private CharSequence title;
	private CharSequence content;
	private OnContentConfirmListener onContentConfirmListener;

	private TextView tvTitle;
	private EditText etContent;

	public static ContentDialogFragment show(FragmentManager fragmentManager, CharSequence title, CharSequence content,
			OnContentConfirmListener onContentConfirmListener) {
		ContentDialogFragment dialogFragment = new ContentDialogFragment();
		dialogFragment.title = title;
		dialogFragment.content = content;
		dialogFragment.onContentConfirmListener = onContentConfirmListener;
		// The class name serves as the fragment tag.
		dialogFragment.show(fragmentManager, ContentDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.content_dialog;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(title);
		etContent = (EditText) findViewById(R.id.etContent);
		etContent.setText(content);
		((Button) findViewById(R.id.btnCancel)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		((Button) findViewById(R.id.btnOK)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onContentConfirmListener != null) {
					// Trimmed before delivery, so input made only of spaces arrives as an empty
					// string. With no listener set, OK does nothing.
					onContentConfirmListener.onContentConfirm(ContentDialogFragment.this, etContent.getText().toString().trim());
				}
			}
		});
	}

	public interface OnContentConfirmListener {
		/**
		 * Receives the dialog itself so the listener can dismiss it once it accepts the text.
		 */
		void onContentConfirm(ContentDialogFragment contentDialogFragment, String content);
	}
}
