/*
 * Plain list dialog of three categories whose click listener comes from the caller.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * 地区类别选择：0 全部，1 国内，2 国外；选中的序号交给 setOnClickListener 设置的监听
 */
public class DistrictCategoryChooseDialogFragment extends DialogFragment {

	private static final String[] CATEGORIES = { "全部", "国内", "国外" };

	private DialogInterface.OnClickListener onClickListener;

	public void setOnClickListener(DialogInterface.OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The listener is read when the dialog is built, so setOnClickListener must be called
		// before show. It receives the dialog and the tapped index, and a tap on an item closes
		// the list dialog.
		return new AlertDialog.Builder(getActivity()).setItems(CATEGORIES, onClickListener).create();
	}
}
