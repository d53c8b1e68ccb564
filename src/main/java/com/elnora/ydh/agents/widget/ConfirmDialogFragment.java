/*
 * Confirmation dialog fragment. show stores the message in the arguments bundle and the listener
 * in a field, then shows the fragment tagged with the class's simple name. onCreateDialog builds
 * an AlertDialog whose cancel button just closes it.
 */
package com.elnora.ydh.agents.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * 有"确定"、"取消"按钮的确认对话框，点确定后回调 onOK
 */
public class ConfirmDialogFragment extends DialogFragment {

	private static final String MESSAGE = "message";

	private OnConfirmDialogListener onConfirmDialogListener;

	public interface OnConfirmDialogListener {
		void onOK(ConfirmDialogFragment confirmDialogFragment);
	}

	public static ConfirmDialogFragment show(FragmentManager fragmentManager, String message,
			OnConfirmDialogListener listener) {
		ConfirmDialogFragment dialog = new ConfirmDialogFragment();
		Bundle args = new Bundle();
		args.putString(MESSAGE, message);
		dialog.setArguments(args);
		// The listener is a plain field, so a fragment recreated by the system has none, and OK
		// then only closes the dialog. The message is kept in the arguments and survives.
		dialog.onConfirmDialogListener = listener;
		dialog.show(fragmentManager, ConfirmDialogFragment.class.getSimpleName());
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
				.setMessage(getArguments().getString(MESSAGE))
				.setNegativeButton("取消", null)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (onConfirmDialogListener != null) {
							onConfirmDialogListener.onOK(ConfirmDialogFragment.this);
						}
					}
				}).create();
	}
}
