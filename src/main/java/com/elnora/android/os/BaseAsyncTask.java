/*
 * Fills the hooks of the parent task with UI feedback: the progress dialog is shown with
 * progressMsg in onPreExecute and closed in onFinished; onSuccess toasts successMsg and onFailed
 * toasts the message of the exception the parent recorded. The toast and dialog objects are used
 * without null checks, so both must be given.
 */
package com.elnora.android.os;

import com.elnora.android.core.IProgressDialog;
import com.elnora.android.core.IToast;

/**
 * 带进度Dialog和结果提示的后台任务：
 * 开始时显示进度Dialog，结束时关闭；成功时提示成功信息，失败时提示异常信息。
 */
public abstract class BaseAsyncTask extends com.quavanor.mobile.net.BaseAsyncTask {
	private IToast toast;
	private IProgressDialog progressDialog;
	private String progressMsg;
	private String successMsg;

	public BaseAsyncTask(IToast toast, IProgressDialog progressDialog, String progressMsg, String successMsg) {
		this.toast = toast;
		this.progressDialog = progressDialog;
		this.progressMsg = progressMsg;
		this.successMsg = successMsg;
	}

	@Override
	protected void onPreExecute() {
		// The parent's own setup runs before the dialog is shown.
		super.onPreExecute();
		progressDialog.toShowDialogProgress(progressMsg);
	}

	@Override
	protected void onSuccess() {
		toast.toShowToast(successMsg);
	}

	@Override
	protected void onFailed() {
		// With no recorded exception a failure shows no toast.
		if (exception != null) {
			toast.toShowToast(exception.getMessage());
		}
	}

	@Override
	protected void onFinished() {
		progressDialog.toDismissDialogProgress();
	}
}
