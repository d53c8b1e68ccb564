/*
 * ProgressDialog preset to an indeterminate spinner that a touch outside the dialog does not
 * dismiss; the caller sets the message.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 进度Dialog：转圈加提示文字，点击外部不关闭
 */
public class FddProgressDialog extends ProgressDialog {

	public FddProgressDialog(Context context) {
		super(context);
		setIndeterminate(true);
		setCanceledOnTouchOutside(false);
	}
}
