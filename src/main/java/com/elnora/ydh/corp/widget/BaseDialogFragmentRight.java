/*
 * Base for dialog fragments that slide in docked to the right edge of the screen. onCreateDialog
 * sets right gravity, the enter and exit animation style and outside-touch cancelling on the
 * dialog window. onResume then stretches the dialog to full width after the superclass has
 * resumed.
 */
package com.elnora.ydh.corp.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 靠屏幕右侧显示的弹出框
 */
public abstract class BaseDialogFragmentRight extends BaseDialogFragment {
	

	@Override
	public int getTheme() {
		return R.style.BaseFollowWeixinDialog;
	}
	
	@Override
	public void onResume() {
		debug("onResume");
		// super.onResume runs first so the dialog window exists before setDialogMatchWidth resizes
		// it.
		super.onResume();
		// 设置宽度为屏宽。
        setDialogMatchWidth();
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		debug("onCreateDialog");
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		// Gravity and animations are set on the window here, before the dialog is shown.
		window.setGravity(Gravity.RIGHT);
		window.setWindowAnimations(R.style.area_statistical_in_out);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
