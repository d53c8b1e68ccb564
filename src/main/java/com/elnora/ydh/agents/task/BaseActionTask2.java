/*
 * Action task built on BaseQuietTask. It ties a progress dialog to the task's start and finish,
 * and on success shows a toast and then calls onSuccessAction. Both the dialog text and the toast
 * text are built from getActionDesc.
 */
package com.elnora.ydh.agents.task;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 执行界面动作的任务(不属于某个界面的内部类时使用)
 * <p>执行时显示“正在xxx”的进度框，成功时提示“xxx成功”再调用 onSuccessAction，xxx 为 getActionDesc
 */
public abstract class BaseActionTask2 extends BaseQuietTask {

	public BaseActionTask2(IrBaseActivity activity) {
		super(activity);
	}

	protected abstract String getActionDesc();

	protected abstract void onSuccessAction();

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The parent's setup runs first; the dialog text is derived from getActionDesc through
		// AppHelper.getMessageDoing.
		getActivity().toShowDialogProgress(AppHelper.getMessageDoing(getActivity(), getActionDesc()));
	}

	@Override
	protected void onFinished() {
		// The dialog is closed before the parent's finishing steps run.
		getActivity().toDismissDialogProgress();
		super.onFinished();
	}

	@Override
	protected void onSuccess() {
		// The toast is shown before onSuccessAction runs, and the parent's onSuccess is not called
		// here.
		toShowToast(AppHelper.getMessageSuccess(getActivity(), getActionDesc()));
		onSuccessAction();
	}
}
