/*
 * Shows a message dialog for an already downloaded file with two buttons: the negative one calls
 * the listener's re-download callback and the positive one calls its open callback. The listener
 * is supplied after construction.
 */
package com.elnora.ydh.agents.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 选择对已下载文件的操作：重新下载、打开
 */
public class SelectActionDialog extends AlertDialog {

	/**
	 * Must be set through setSelectActionListener before either button is pressed, because both
	 * handlers call it without a null check.
	 */
	private SelectActionListener selectActionListener;

	public SelectActionDialog(Context context) {
		super(context);
		setButton(BUTTON_NEGATIVE, "重新下载", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectActionListener.onReDownLoadClick();
			}
		});
		setButton(BUTTON_POSITIVE, "打开", new OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectActionListener.onOpenClick();
			}
		});
		setMessage("文件已下载");
	}

	public void setSelectActionListener(SelectActionListener selectActionListener) {
		this.selectActionListener = selectActionListener;
	}
}
