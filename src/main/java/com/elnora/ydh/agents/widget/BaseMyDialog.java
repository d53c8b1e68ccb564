/*
 * Plain Dialog base without a title bar. onCreate removes the title, sets the subclass layout,
 * then calls initViews and afterViews in that order.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;

import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.quavanor.mobile.util.LogUtils;

/**
 * 无标题、自定义布局的对话框：创建时设置布局(getLayoutId)，再调用 initViews、afterViews
 */
public abstract class BaseMyDialog extends Dialog {

	private IrBaseActivity1 activity;

	public BaseMyDialog(IrBaseActivity1 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, because window features cannot
		// be requested once content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		initViews();
		afterViews();
	}

	protected abstract int getLayoutId();

	/**
	 * 查找、初始化View
	 */
	protected void initViews() {
	}

	/**
	 * 界面初始化完毕后
	 */
	protected void afterViews() {
	}

	protected IrBaseActivity1 getActivity() {
		return activity;
	}

	protected void debug(String msg) {
		LogUtils.debug(msg);
	}
}
