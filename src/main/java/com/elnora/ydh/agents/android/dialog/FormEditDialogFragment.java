/*
 * Shows a dialog with a title and one FormEditText, checks the entry with the configured
 * validator, and reports OK and Done through listeners. The static show methods only store the
 * settings and listeners in fields and call DialogFragment.show. initViews then finds the views
 * and pushes those fields into them through the setters. Once the views exist, the setters and the
 * changeTo methods reconfigure the open dialog directly, so they need initViews to have run first.
 * The OK button never dismisses the dialog itself, so closing after OK is up to the listener.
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

public class FormEditDialogFragment extends BaseDialogFragment {
	@Override
	protected int getLayoutId() {
		return R.layout.form_edit_dialog_fragment;
	}

	/**
	 * These fields hold what the show methods supply until initViews can apply it. Each setter
	 * keeps its field and its view in step.
	 */
	CharSequence title;

	/**
	 * Writes straight to tvTitle, so it works only after initViews has bound that view.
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
		// A null regexp leaves the validator's earlier pattern in place, while the field itself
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
	 * Runs after the IME Done action has dismissed the dialog. Done skips validation completely.
	 */
	private OnDoneListener onDoneListener;
	private TextView tvTitle;
	private FormEditText fetContent;
	private Button btnCancel;
	private Button btnOK;

	public String getContentEditing() {
		// Trims both ends, so "  12 " comes back as "12".
		return ((EditText) fetContent).getText().toString().trim();

	}

	public Double getContentEditingForDouble() {
		return EditTextUtils.getDouble((EditText) fetContent);
	}

	/**
	 * 显示对话框，点击确定时先校验输入内容
	 */
	public static FormEditDialogFragment show(
			FragmentManager fragmentManager, int inputType, String title,
			int testType, String customRegexp, String testErrorString,
			String content, OnClickOKListener onClickOKListener,
			OnDoneListener onDoneListener) {
		// validity is fixed to true here, so OK runs the validator before the listener is told.
		FormEditDialogFragment formEditDialogFragment = new FormEditDialogFragment();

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
				FormEditDialogFragment.class.getName());
		return formEditDialogFragment;
	}

	/**
	 * 显示对话框，validity 决定点击确定时是否校验输入内容
	 */
	public static FormEditDialogFragment showForValidity(
			FragmentManager fragmentManager, boolean validity,
			int inputType, String title, int testType, String customRegexp,
			String testErrorString, String content,
			OnClickOKListener onClickOKListener, OnDoneListener onDoneListener) {
		// Same setup as show, but the caller chooses whether OK validates. With false, OK reaches
		// the listener for any text, empty included.
		FormEditDialogFragment formEditDialogFragment = new FormEditDialogFragment();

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
				FormEditDialogFragment.class.getName());
		return formEditDialogFragment;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// The title can be set before fetContent is looked up because setTitle touches only
		// tvTitle. Every later setter needs fetContent.
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		setTitle(title);
		fetContent = (FormEditText) findViewById(R.id.fetContent);
		setInputType(inputType);

		setTestErrorString(testErrorString);
		setCustomRegexp(customRegexp);
		// Next, the IME gets a Done action. Clearing TYPE_TEXT_FLAG_MULTI_LINE from the raw input
		// type, with single-line off and horizontal scrolling off, lets long text wrap while the
		// Enter key shows Done instead of adding a newline.
		setTestType(testType);

		((EditText) fetContent).setImeOptions(EditorInfo.IME_ACTION_DONE);
		((EditText) fetContent).setSingleLine(false);
		((EditText) fetContent).setRawInputType(fetContent.getInputType()
				& ~EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
		((EditText) fetContent).setHorizontallyScrolling(false);
		// Returns true, so every editor action is consumed, but only Done has an effect: the
		// dialog is dismissed first and onDone then receives this fragment.
		fetContent.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				switch (actionId) {
				case EditorInfo.IME_ACTION_DONE:
					dismiss();
					if (onDoneListener != null) {
						onDoneListener.onDone(FormEditDialogFragment.this);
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
				// With validity on, the listener runs only when testValidity passes. A failing
				// entry reports nothing and leaves the dialog open.
				if (isValidity()) {
					if (fetContent.testValidity()) {
						if (onClickOKListener != null) {
							onClickOKListener
									.onClickOK(FormEditDialogFragment.this);
						}
					}
				} else if (onClickOKListener != null) {
					onClickOKListener.onClickOK(FormEditDialogFragment.this);
				}
			}
		});
	}

	/**
	 * Defaults to false, but both show methods set it explicitly.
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
		// Asks for the soft keyboard to be visible when the window opens, so typing can start at
		// once.
		if (window != null)
			window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		return dialog;
	}

	public interface OnClickOKListener {
		public void onClickOK(FormEditDialogFragment formEditDialogFragment);
	}

	public interface OnDoneListener {
		public void onDone(FormEditDialogFragment formEditDialogFragment);
	}

	/**
	 * True for null, "" and "   ", false for " a ".
	 */
	public static boolean isEmptyString(String txt) {
		if (txt == null || txt.trim().length() == 0)
			return true;
		return false;
	}

	/**
	 * Reconfigures a dialog that is already showing. Every setting is replaced, validity goes back
	 * to true and both listeners are swapped.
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
	 * Like changeTo, except the caller decides whether OK validates.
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
