/*
 * Shows the same title-and-FormEditText dialog, but OK lets an empty entry through without running
 * the validator. Only non-empty text has to pass the configured rule. The static show methods
 * store settings and listeners in fields, and initViews later binds the views and applies those
 * fields through the setters. After that, the setters and changeTo methods edit the open dialog
 * directly, so they depend on initViews having run. Done dismisses and reports without any check.
 * OK never dismisses, so closing after OK is left to the listener.
 */
package com.elnora.ydh.agents.android.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.andreabaccega.widget.DefaultEditTextValidator;
import com.andreabaccega.widget.FormEditText;
import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.widget.BaseDialogFragment;

public class FormEditDialogFragmentForEmpty extends BaseDialogFragment {
	@Override
	protected int getLayoutId() {
		return R.layout.form_edit_dialog_fragment;
	}

	/**
	 * These fields carry the show methods' arguments until initViews can apply them. Each setter
	 * updates both the field and the view.
	 */
	CharSequence title;

	/**
	 * Needs tvTitle, which is bound only in initViews.
	 */
	public void setTitle(CharSequence title) {
		this.title = title;
		tvTitle.setText(title);
	}

	CharSequence content;
	int inputType;
	int testType;
	String customRegexp;

	String testErrorString;
	/**
	 * 设置校验类型
	 */
	public void setTestType(int testType) {
		this.testType = testType;
		((DefaultEditTextValidator) fetContent.getEditTextValidator())
				.setTestType(testType, getActivity());
	}

	public void setCustomRegexp(String customRegexp) {
		this.customRegexp = customRegexp;
		// Passing null keeps whatever pattern the validator already had, although the field
		// becomes null.
		if (customRegexp != null) {
			((DefaultEditTextValidator) fetContent.getEditTextValidator())
					.setCustomRegexp(customRegexp, getActivity());
		}
	}

	public void setTestErrorString(String testErrorString) {
		this.testErrorString = testErrorString;
		((DefaultEditTextValidator) fetContent.getEditTextValidator())
				.setTestErrorString(testErrorString, getActivity());
	}

	public void setInputType(int inputType) {
		this.inputType = inputType;
		fetContent.setInputType(inputType);
	}

	public void setEditTextContent(CharSequence content) {
		this.content = content;
		EditTextUtils.setEditTextContent(fetContent, content);
	}

	/**
	 * 回调li
	 */
	private OnClickOKListener onClickOKListener;
	/**
	 * Called after Done has dismissed the dialog, without validating the text.
	 */
	private OnDoneListener onDoneListener;
	private TextView tvTitle;
	private FormEditText fetContent;
	private Button btnCancel;
	private Button btnOK;

	public String getContentEditing() {
		// Trims both ends, so " ab " is returned as "ab".
		return ((EditText) fetContent).getText().toString().trim();

	}

	public Double getContentEditingForDouble() {
		return EditTextUtils.getDouble((EditText) fetContent);
	}

	/**
	 * 显示对话框，点击确定时非空输入先校验
	 */
	public static FormEditDialogFragmentForEmpty show(
			FragmentManager fragmentManager, int inputType, String title,
			int testType, String customRegexp, String testErrorString,
			String content, OnClickOKListener onClickOKListener,
			OnDoneListener onDoneListener) {
		// validity is set to true, so non-empty input is validated on OK.
		FormEditDialogFragmentForEmpty formEditDialogFragment = new FormEditDialogFragmentForEmpty();

		formEditDialogFragment.testType = testType;
		formEditDialogFragment.title = title;
		formEditDialogFragment.customRegexp = customRegexp;
		formEditDialogFragment.testErrorString = testErrorString;

		formEditDialogFragment.inputType = inputType;

		formEditDialogFragment.onClickOKListener = onClickOKListener;
		formEditDialogFragment.onDoneListener = onDoneListener;
		formEditDialogFragment.content = content;
		formEditDialogFragment.validity = true;
		formEditDialogFragment.show(fragmentManager,
				FormEditDialogFragmentForEmpty.class.getName());
		return formEditDialogFragment;
	}

	/**
	 * 显示对话框，validity 决定点击确定时是否校验输入内容
	 */
	public static FormEditDialogFragmentForEmpty showForValidity(
			FragmentManager fragmentManager, boolean validity,
			int inputType, String title, int testType, String customRegexp,
			String testErrorString, String content,
			OnClickOKListener onClickOKListener, OnDoneListener onDoneListener) {
		// The caller picks validity. With false, OK reports any text without checking it.
		FormEditDialogFragmentForEmpty formEditDialogFragment = new FormEditDialogFragmentForEmpty();

		formEditDialogFragment.testType = testType;
		formEditDialogFragment.title = title;
		formEditDialogFragment.customRegexp = customRegexp;
		formEditDialogFragment.testErrorString = testErrorString;

		formEditDialogFragment.inputType = inputType;

		formEditDialogFragment.onClickOKListener = onClickOKListener;
		formEditDialogFragment.onDoneListener = onDoneListener;
		formEditDialogFragment.content = content;
		formEditDialogFragment.validity = validity;
		formEditDialogFragment.show(fragmentManager,
				FormEditDialogFragmentForEmpty.class.getName());
		return formEditDialogFragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// setTitle needs only tvTitle, so it can run before fetContent is found. The later setters
		// all use fetContent.
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		setTitle(title);
		fetContent = (FormEditText) findViewById(R.id.fetContent);
		setInputType(inputType);

		setTestErrorString(testErrorString);
		setCustomRegexp(customRegexp);
		// Next, the IME is given a Done action, and single-line and horizontal scrolling are
		// turned off so text wraps. The raw input type is left as the caller set it.
		setTestType(testType);

		((EditText) fetContent).setImeOptions(EditorInfo.IME_ACTION_DONE);
		((EditText) fetContent).setSingleLine(false);
		((EditText) fetContent).setHorizontallyScrolling(false);
		// Every editor action is consumed by returning true. Only Done acts: it dismisses first,
		// then hands this fragment to onDone.
		fetContent.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_DONE:
					dismiss();
					if (onDoneListener != null) {
						onDoneListener.onDone(FormEditDialogFragmentForEmpty.this);
					}
					break;
				}
				return true;
			}
		});
		setEditTextContent(content);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		btnOK = (Button) findViewById(R.id.btnOK);
		btnOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// With validity on there are three outcomes. "   " trims to "" and is reported at
				// once. "abc" that fails the rule is not reported and the dialog stays open. "abc"
				// that passes is reported. With validity off, any text is reported.
				if (isValidity()) {
					// 空输入不校验，直接回调
					if (isEmptyString(fetContent.getText().toString().trim())) {
						if (onClickOKListener != null) {
							onClickOKListener
									.onClickOK(FormEditDialogFragmentForEmpty.this);
						}
					}
					else if (fetContent.testValidity()) {
						if (onClickOKListener != null) {
							onClickOKListener
									.onClickOK(FormEditDialogFragmentForEmpty.this);
						}
					}
				} else if (onClickOKListener != null) {
					onClickOKListener.onClickOK(FormEditDialogFragmentForEmpty.this);
				}
			}
		});
	}

	/**
	 * Java's default is false, but both show methods set it.
	 */
	private boolean validity;

	/**
	 * 设置点击确定时是否校验输入内容
	 */
	public void setValidity(boolean validity) {
		this.validity = validity;
	}
	/**
	 * 点击确定时是否需要校验输入内容
	 */
	public boolean isValidity() {
		return validity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Title, rules, content and listeners are only fields that the show methods fill, so a
		// dialog that the system rebuilds (rotation, process death) would have none of them: it
		// gets no view and is closed.
		if (savedInstanceState != null) {
			setShowsDialog(false);
			dismiss();
			return null;
		}
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		Window window = dialog.getWindow();
		if (window != null)
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return dialog;
	}

	public interface OnClickOKListener {
		public void onClickOK(FormEditDialogFragmentForEmpty formEditDialogFragment);
	}

	public interface OnDoneListener {
		public void onDone(FormEditDialogFragmentForEmpty formEditDialogFragment);
	}

	/**
	 * Returns true for null or whitespace-only text. The OK handler already trims before calling
	 * it, so only null or "" reach it there.
	 */
	public static boolean isEmptyString(String txt) {
		if (txt == null || txt.trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * Replaces every setting on an open dialog, forces validity to true and swaps both listeners.
	 */
	public void changeTo(int inputType, String title, int testType,
			String customRegexp, String testErrorString, String content,
			OnClickOKListener onClickOKListener, OnDoneListener onDoneListener) {
		setTitle(title);
		setInputType(inputType);
		setCustomRegexp(customRegexp);
		setTestType(testType);
		setTestErrorString(testErrorString);
		setEditTextContent(content);
		setValidity(true);

		this.onClickOKListener = onClickOKListener;
		this.onDoneListener = onDoneListener;
	}

	/**
	 * Same as changeTo, with validity chosen by the caller.
	 */
	public void changeToForValidity(int inputType, String title,
			boolean validity, int testType, String customRegexp,
			String testErrorString, String content,
			OnClickOKListener onClickOKListener, OnDoneListener onDoneListener) {
		setTitle(title);
		setInputType(inputType);
		setCustomRegexp(customRegexp);
		setTestType(testType);
		setTestErrorString(testErrorString);
		setEditTextContent(content);
		setValidity(validity);
		this.onClickOKListener = onClickOKListener;
		this.onDoneListener = onDoneListener;
	}
}
