/*
 * Base for custom-layout dialogs. onCreate sets the subclass layout before initDialogViews and
 * afterDialogViews, so both hooks can find views. Unlike the confirm base, it wires no buttons; it
 * keeps the owning activity for UI-thread work and logs through LogUtils.
 */
package com.elnora.ydh.agents.widget;

import android.os.Bundle;

import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.quavanor.mobile.util.LogUtils;
import com.quavanor.mobile.widget.dialog.BaseDialog;

/**
 * 自定义布局的对话框：创建时设置布局(getLayoutId)，再调用 initDialogViews、afterDialogViews
 */
public abstract class BaseCustomDialog extends BaseDialog {

	private IrBaseActivity1 activity;

	public BaseCustomDialog(IrBaseActivity1 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before the hooks run, so findViewById calls inside them can find the
		// views.
		setContentView(getLayoutId());
		initDialogViews();
		afterDialogViews();
	}

	protected abstract int getLayoutId();

	/**
	 * 查找、初始化View
	 */
	protected void initDialogViews() {
	}

	/**
	 * 界面初始化完毕后
	 */
	protected void afterDialogViews() {
	}

	protected IrBaseActivity1 getActivity() {
		return activity;
	}

	/**
	 * 在UI线程执行，异常被捕获
	 */
	protected void runOnUiThreadSafety(Runnable runnable) {
		activity.runOnUiThreadSafety(runnable);
	}

	protected void debug(String msg) {
		LogUtils.debug(msg);
	}
}
