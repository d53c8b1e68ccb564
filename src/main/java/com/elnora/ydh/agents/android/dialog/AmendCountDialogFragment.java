/*
 * Lets the user edit a numeric quantity in a dialog and reports the new value to a listener. The
 * show factory stores the starting count and the listener. toUpdateView writes the count into the
 * edit field. OK parses the field and passes the result on. ButterKnife binds the annotated views
 * in onCreateView and resets them in onDestroyView, so those fields hold views only between the
 * two calls. The soft keyboard is requested visible when the dialog window is created.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

/**
 * 修改数量弹出框.
 */
public class AmendCountDialogFragment extends BaseDialogFragment {

	@InjectView(R.id.etCount)
	EditText etCount;
	@InjectView(R.id.btnOK)
	Button btnOK;
	@InjectView(R.id.btnCancel)
	Button btnCancel;
	@InjectView(R.id.rlActionBar)
	RelativeLayout rlActionBar;
	@InjectView(R.id.rlContent)
	RelativeLayout rlContent;
	@InjectView(R.id.tvTitle)
	TextView tvTitle;

	/**
	 * Starting value shown in the field. It is not changed when OK is pressed; the new value only
	 * goes to the listener.
	 */
	private double count;
	private OnAmendCountListener onAmendCountListener;

	public static AmendCountDialogFragment show(FragmentManager fragmentManager, double count, OnAmendCountListener onAmendCountListener) {
		AmendCountDialogFragment dialogFragment = new AmendCountDialogFragment();
		dialogFragment.count = count;
		dialogFragment.onAmendCountListener = onAmendCountListener;
		dialogFragment.show(fragmentManager, AmendCountDialogFragment.class.getName());
		return dialogFragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_count_dialog_fragment;
	}

	/**
	 * When EditTextUtils.getDouble yields null, the click is ignored. Any other value is passed on
	 * without range checks, and the dialog stays open for the listener to close.
	 */
	@OnClick(R.id.btnOK)
	void onClickOK(View view) {
		if (onAmendCountListener != null) {
			Double _count = EditTextUtils.getDouble(etCount);
			if (_count != null) {
				onAmendCountListener.onCountUpdated(this, _count);
			}
		}
	}

	/**
	 * Closes the dialog without calling the listener.
	 */
	@OnClick(R.id.btnCancel)
	void onClickCancel(View view) {
		dismiss();
	}

	@Override
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		EditTextUtils.setDouble(etCount, count);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null) {
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		return dialog;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.onCreateView(inflater, container, savedInstanceState);
		// Binding runs against the view the base class returns, so the annotated fields are set
		// before afterViews fills etCount.
		ButterKnife.inject(this, contentView);
		return contentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resetting after the view is destroyed keeps the fields from pointing at views that no
		// longer exist.
		ButterKnife.reset(this);
	}

	public static interface OnAmendCountListener {
		public void onCountUpdated(AmendCountDialogFragment amendCountDialogFragment, double count);
	}
}
