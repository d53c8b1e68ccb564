/*
 * Gives an Activity two ways to show a progress dialog, with the message passed in a Bundle under
 * MSG. The older path uses the Activity's managed dialogs: toShowProgressMsg calls showDialog,
 * which creates the dialog once through onCreateDialog and refreshes its message through
 * onPrepareDialog on each show. The newer path wraps the same dialog, built by
 * onCreateDialogProgress, in a ProgressDialogFragment. A field tracks that fragment so that only
 * one is open at a time.
 */
package com.elnora.core.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.quavanor.mobile.support.v4.app.BaseDialogFragment;

import java.lang.reflect.Method;

/**
 * 创建有loadingDialog的Activity
 * 
 */
public class BaseABSActivityWithProgressDialog extends BaseABSActivityWithCache {
	private static final int DIALOG_PROGRESS = 1000;
	public static final String MSG = "msg";

	private void dismissDialogProgress() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// Activity.dismissDialog throws IllegalArgumentException for an id that was never
				// shown, so this must follow toShowProgressMsg.
				dismissDialog(DIALOG_PROGRESS);
			}
		});
	}

	private String getMsgFromBundle(Bundle args) {
		return args.getString(MSG);
	}

	public Dialog getProgressDialog(String msg) {
		ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(msg);
		return progressDialog;
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		switch (id) {
		case DIALOG_PROGRESS:
			dialog = onCreateDialogProgress(args);
			break;

		default:
			// Any other id goes to the parent's one-argument onCreateDialog.
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}

	protected Dialog onCreateDialogProgress(Bundle args) {
		String msg = getMsgFromBundle(args);
		return getProgressDialog(msg);
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		switch (id) {
		case DIALOG_PROGRESS:
			onPrepareDialogProgress(dialog, args);
			break;

		default:
			break;
		}

		super.onPrepareDialog(id, dialog, args);
	}

	private void onPrepareDialogProgress(Dialog dialog, Bundle args) {
		// The message is replaced on every show, so a reused dialog gets the new text.
		if (dialog != null) {
			if (dialog instanceof ProgressDialog) {
				((ProgressDialog) dialog).setMessage(getMsgFromBundle(args));
			} else {
				// A dialog other than a ProgressDialog, such as one returned by an overriding
				// getProgressDialog, gets its text through a public setMessage(String) found by
				// reflection; if there is none, the exception is printed and the message stays
				// unchanged.
				try {
					Method m = dialog.getClass().getMethod("setMessage",
							String.class);
					m.invoke(dialog, getMsgFromBundle(args));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 在任意线程关闭进度条
	 */
	public void toCloseProgressMsg() {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				dismissDialogProgress();
			}
		});
	}

	/**
	 * 显示进度条
	 * 
	 * @param msg
	 */
	public void toShowProgressMsg(String msg) {
		Bundle args = new Bundle();
		args.putString(MSG, msg);
		showDialog(DIALOG_PROGRESS, args);
	}

	private ProgressDialogFragment progressDialogFragment;
	
	public void toShowDialogProgress(String msg) {
		// An earlier fragment is dismissed first, so toDismissDialogProgress always reaches the
		// one on screen.
		toDismissDialogProgress();
		progressDialogFragment = new ProgressDialogFragment();
		Bundle args = new Bundle();
		args.putString(MSG, msg);
		progressDialogFragment.setArguments(args);
		toShowDailogFragment(progressDialogFragment);

	}

	public void toDismissDialogProgress() {
		if(progressDialogFragment != null){
			progressDialogFragment.dismiss();
			progressDialogFragment = null;
		}
	}
	
	public boolean isDialogShowing(){
		// Reports whether the field is set, not whether the dialog is still visible on screen.
		return progressDialogFragment != null;
	}

	@SuppressLint("ValidFragment")
	public static class ProgressDialogFragment extends BaseDialogFragment {

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Requires the hosting Activity to be a BaseABSActivityWithProgressDialog, and builds
			// the same dialog as the older path from the fragment's arguments.
			return ((BaseABSActivityWithProgressDialog) getActivity()).onCreateDialogProgress(getArguments());
		}

	}

	public void toShowDailogFragment(DialogFragment dailogFragment) {
		if(dailogFragment != null){
			// The fragment's class name serves as its tag in the support FragmentManager.
			dailogFragment
					.show(getSupportFragmentManager(), dailogFragment.getClass().getName());
		}

	}
}
