/*
 * Dialog base that applies the BaseDialog style resource through the super constructor; subclasses
 * supply the content.
 */
package com.quavanor.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;

import com.elnora.core.R;

/**
 * 无标题栏的Dialog基类（主题BaseDialog），子类在onCreate中设置内容
 */
public class BaseDialog extends Dialog {

	public BaseDialog(Context context) {
		super(context, R.style.BaseDialog);
	}
}
