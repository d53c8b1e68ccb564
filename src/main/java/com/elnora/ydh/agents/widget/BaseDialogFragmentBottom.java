/*
 * Bottom-anchored dialog fragment. onCreateDialog sets the window's position and animation, and
 * onResume widens the dialog to full width.
 */
package com.elnora.ydh.agents.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;

import com.elnora.ydh.agents.R;

/**
 * 从屏幕底部弹出、宽度占满屏幕的对话框
 */
public abstract class BaseDialogFragmentBottom extends BaseDialogFragment {

	/**
	 * 每次显示时都重新设置宽度
	 */
	@Override
	public void onResume() {
		super.onResume();
		setDialogMatchWidth();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		// Gravity and animation are set on the window before the dialog is returned, so they apply
		// from the first show.
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.anim_menu_bottombar);
		dialog.setCanceledOnTouchOutside(true);
		return dialog;
	}
}
