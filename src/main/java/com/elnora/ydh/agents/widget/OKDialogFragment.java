/*
 * Single-button alert fragment. show puts the message in the arguments bundle, keeps the listener
 * in a field and shows the fragment tagged with the class's simple name. OK notifies the listener
 * if there is one.
 */
package com.elnora.ydh.agents.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 只有一个"确定"按钮的提示对话框，点确定后回调 onOK
 */
public class OKDialogFragment extends DialogFragment {

	private static final String MESSAGE = "message";

	private OnConfirmDialogListener onConfirmDialogListener;

	public interface OnConfirmDialogListener {
		void onOK(OKDialogFragment confirmDialogFragment);
	}

	public static OKDialogFragment show(FragmentManager fragmentManager, String message, OnConfirmDialogListener listener) {
		OKDialogFragment dialog = new OKDialogFragment();
		Bundle args = new Bundle();
		args.putString(MESSAGE, message);
		dialog.setArguments(args);
		// Only the message survives system recreation, through the arguments. The listener field
		// is then null, so OK just closes the dialog.
		dialog.onConfirmDialogListener = listener;
		dialog.show(fragmentManager, OKDialogFragment.class.getSimpleName());
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(getArguments().getString(MESSAGE))
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onConfirmDialogListener != null) {
							onConfirmDialogListener.onOK(OKDialogFragment.this);
						}
					}
				}).create();
	}
}
