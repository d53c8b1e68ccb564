/*
 * Shows a reminder dialog built from corp_experience_remind_dialog that back and outside touches
 * cannot close. The constructor casts the context to IrBaseActivity1, so any other context type
 * throws ClassCastException.
 */
package com.elnora.ydh.corp.android.dialog;

import android.content.Context;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.activity.base.IrBaseActivity1;
import com.elnora.ydh.agents.widget.BaseMyDialog;

public class ExperienceRemindDialog extends BaseMyDialog {

	public ExperienceRemindDialog(Context context) {
		super((IrBaseActivity1) context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setCancelable(false);
		setCanceledOnTouchOutside(false);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.corp_experience_remind_dialog;
	}

	@Override
	protected void afterViews() {
		super.afterViews();
	}
}
