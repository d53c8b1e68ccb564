/*
 * A screen that can show and close a progress dialog and report whether it is showing.
 */
package com.elnora.android.core;

/**
 * 能显示、关闭进度Dialog的界面（Activity、Fragment）
 */
public interface IProgressDialog {
	void toShowDialogProgress(String msg);

	void toDismissDialogProgress();

	boolean isDialogShowing();
}
