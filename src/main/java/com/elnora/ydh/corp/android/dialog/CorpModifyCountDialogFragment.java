/*
 * Dialog for editing a numeric count. show supplies the title, the starting value and a listener;
 * the value is written into the EditText once the views are ready. Tapping OK parses the text and
 * reports it to the OnAmendCountListener without dismissing, while Cancel only dismisses. The soft
 * keyboard is requested visible when the dialog window is created.
 */
package com.elnora.ydh.corp.android.dialog;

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
 * 修改数量对话框
 */
public class CorpModifyCountDialogFragment extends BaseDialogFragment {

	/**
	 * Receives the dialog itself along with the parsed value, so the listener can close it after
	 * accepting the count.
	 */
	public interface OnAmendCountListener {
		public void onCountUpdated(CorpModifyCountDialogFragment dialog, double newCount);
	}

	@InjectView(R.id.tvTitle)
	TextView tvTitle;
	@InjectView(R.id.etCount)
	EditText etCount;
	@InjectView(R.id.rlContent)
	RelativeLayout rlContent;
	@InjectView(R.id.btnCancel)
	Button btnCancel;
	@InjectView(R.id.btnOK)
	Button btnOK;
	@InjectView(R.id.rlActionBar)
	RelativeLayout rlActionBar;

	/**
	 * These three fields are set only by show, before the dialog is displayed.
	 */
	private OnAmendCountListener onAmendCountListener;
	private double count;
	private String title;

	public static CorpModifyCountDialogFragment show(FragmentManager fm, String title, double count,
			OnAmendCountListener onAmendCountListener) {
		CorpModifyCountDialogFragment fragment = new CorpModifyCountDialogFragment();
		fragment.count = count;
		fragment.title = title;
		fragment.onAmendCountListener = onAmendCountListener;
		fragment.show(fm, CorpModifyCountDialogFragment.class.getName());
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.amend_count_dialog_fragment;
	}

	/**
	 * A null title leaves whatever text the layout provides.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		if (title != null) {
			tvTitle.setText(title);
		}
	}

	/**
	 * Does nothing when no listener is set or when getDouble returns null; a parsed value such as
	 * 3.5 is unboxed and passed on, and the dialog stays open.
	 */
	@OnClick(R.id.btnOK)
	void onClickOK(View v) {
		if (onAmendCountListener != null) {
			Double newCount = EditTextUtils.getDouble(etCount);
			if (newCount != null) {
				onAmendCountListener.onCountUpdated(this, newCount);
			}
		}
	}

	@OnClick(R.id.btnCancel)
	void onClickCancel(View v) {
		this.dismiss();
	}

	/**
	 * Fills the count field through toUpdateView once the views have been set up.
	 */
	protected void afterViews() {
		super.afterViews();
		toUpdateView();
	}

	@Override
	protected void toUpdateView() {
		super.toUpdateView();
		EditTextUtils.setDouble(etCount, count);
	}

	/**
	 * Asks for the soft keyboard to show with the window so the user can type at once; this is
	 * skipped when the dialog has no window.
	 */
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
		View view = super.onCreateView(inflater, container, savedInstanceState);
		ButterKnife.inject(this, view);
		return view;
	}

	/**
	 * Releases the injected views when the view hierarchy is destroyed, matching the inject call
	 * in onCreateView.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

}
