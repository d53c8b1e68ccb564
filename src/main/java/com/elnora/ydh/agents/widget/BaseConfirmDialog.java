/*
 * Base for dialogs with OK and cancel buttons. onCreate sets the subclass layout, then initViews
 * wires the two buttons, then afterViews runs. Subclasses that override initViews must call super
 * first and may then replace a handler. OK goes to the abstract onClickOK and cancel just
 * dismisses. Toasts, progress, tasks, UI-thread work and the commodity manager all go through the
 * owning activity.
 */
package com.elnora.ydh.agents.widget;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.quavanor.mobile.widget.dialog.BaseDialog;

/**
 * 带确定(R.id.btnOK)、取消(R.id.btnCancel)按钮的对话框
 * <p>提示、进度、任务都交给所在的界面
 */
public abstract class BaseConfirmDialog extends BaseDialog {

	private IrBaseActivity1 activity;

	public BaseConfirmDialog(IrBaseActivity1 activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		initViews();
		afterViews();
	}

	protected abstract int getLayoutId();

	protected void initViews() {
		// The layout must contain both btnOK and btnCancel, because the findViewById results are
		// used without a null check.
		findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickOK(v);
			}
		});
		findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	/**
	 * 界面初始化完毕后
	 */
	protected void afterViews() {
	}

	/**
	 * 点击确定
	 */
	protected abstract void onClickOK(View v);

	protected IrBaseActivity1 getActivity() {
		return activity;
	}

	/**
	 * 设置输入框的内容，光标放到最后
	 */
	protected void setEditTextContent(EditText editText, String content) {
		editText.setText(content);
		editText.setSelection(editText.getText().length());
	}

	protected void toShowToast(String msg) {
		activity.toShowToast(msg);
	}

	protected void toShowDialogProgress(String msg) {
		activity.toShowDialogProgress(msg);
	}

	protected void toDismissDialogProgress() {
		activity.toDismissDialogProgress();
	}

	/**
	 * Forwards the task and its parameters to the activity's executeTask.
	 */
	protected <Params, Progress, Result> void executeTask(AsyncTask<Params, Progress, Result> task, Params... params) {
		activity.executeTask(task, params);
	}

	protected void runOnUiThreadSafety(Runnable runnable) {
		activity.runOnUiThreadSafety(runnable);
	}

	protected com.elnora.ydh.agents.manager.CommodityManager getCommodityManager() {
		return activity.getCommodityManager();
	}

	/** 购物车有了新数据：存入缓存并通知各界面 */
	protected void setShoppingCart(com.elnora.ydh.agents.o.vo.ShoppingCartVo shoppingCartVo) {
		// A null cart is ignored; any other cart is handed to the commodity manager's cache.
		if (shoppingCartVo != null) {
			getCommodityManager().setShoppingCartToCache(shoppingCartVo);
		}
	}
}
