/*
 * Shows a notice dialog with one message and one button, passing the button click on to a
 * caller-supplied listener. The static show factory stores the message and listener in fields
 * before showing the dialog. afterViews then calls toUpdateView, which copies the message into the
 * text view. Touching outside the dialog does not close it.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 安全提示弹出框.
 */
public class AccountSafeDialogFragment extends BaseDialogFragment {

	/**
	 * Message text. When it is null, the text view keeps whatever text the layout gives it.
	 */
	private String content;
	private OnContentConfirmListener onContentConfirmListener;

	private  TextView tvChangePassword;
	private Button btnChangePassword;

	/**
	 * The values go straight into fields rather than an arguments Bundle, so they exist only on
	 * this instance.
	 */
	public static AccountSafeDialogFragment show(FragmentManager fragmentManager, String content, OnContentConfirmListener onContentConfirmListener) {
		AccountSafeDialogFragment dialogFragment = new AccountSafeDialogFragment();
		dialogFragment.content = content;
		dialogFragment.onContentConfirmListener = onContentConfirmListener;
		dialogFragment.show(fragmentManager, AccountSafeDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.account_safe_dialog_fragment_layout;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvChangePassword = (TextView) findViewById(R.id.tvChangePassword);
		btnChangePassword = (Button)findViewById(R.id.btnChangePassword);
		btnChangePassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickChangePassword(v);
			}
		});
	}

	/**
	 * The dialog is not dismissed here. The listener receives this fragment and decides whether to
	 * close it.
	 */
	private void onClickChangePassword(View view){
		if(onContentConfirmListener != null){
			onContentConfirmListener.onContentConfirm(this);
		}
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		if(content != null){
			tvChangePassword.setText(content);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		// Only outside touches are blocked. Cancelling with the back button keeps whatever
		// behaviour the base dialog sets.
		dialog.setCanceledOnTouchOutside(false);

		return dialog;
	}

    /**
     * 回调监听器.
     */
	public static interface OnContentConfirmListener{
        /** 确认回调. */
		public void onContentConfirm(AccountSafeDialogFragment accountSafeDialogFragment);
	}

}
