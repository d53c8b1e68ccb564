/*
 * Generic single-field text editor that edits the EditTextVo passed in under EDIT_TEXT_VO.
 * initExtras snapshots the original content, and afterViews fills the field and keeps the cached
 * EditTextVo in step with each edit. Save returns that same object with RESULT_OK. Back and Up
 * compare the current content with the snapshot and ask before discarding changes.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.actionbarsherlock.app.ActionBar;
import com.common.my.util.EditTextUtils;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.o.vo.EditTextVo;

import java.io.Serializable;

/**
 * 编辑内容
 */
public class EditTextActivity extends IrBaseActivity {

	public static final String EDIT_TEXT_VO = "editTextVo";

	/**
	 * @param fragment
	 *            如在fragmeng中，传入，会刷新fragment的onActivityResult
	 */
	public static void toHere(FragmentActivity activity, Fragment fragment, int requestCode, EditTextVo postInfoVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, postInfoVo);
		intent.setClass(activity, EditTextActivity.class);
		// With a fragment, the result is delivered to that fragment's onActivityResult instead of
		// the activity's.
		if (fragment == null) {
			activity.startActivityForResult(intent, requestCode);
		} else {
			activity.startActivityFromFragment(fragment, intent, requestCode);
		}
	}

	@Override
	public void initExtras() {
		super.initExtras();
		String oldContent = getModelContent();
		if (oldContent != null) {
			// oldContent is the baseline for isModified; when the vo has no content it stays null.
			this.oldContent = new String(oldContent);
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_text_activity;
	}

	// 老的内容
	protected String oldContent;

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
		initViewContent();
	}

	protected EditText content;

	protected void initViewContent() {
		content = (EditText) findViewByIdExist(R.id.content);
	}

	@Override
	public void afterViews() {
		super.afterViews();
		toUpdateView();
		content.addTextChangedListener(new BaseTextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				debug("afterTextChanged=" + s);
				// Leading and trailing spaces are stripped before storing: with old content "abc",
				// typing "abc " stores "abc" and isModified stays false.
				setModelContent(s.toString().trim());
			}
		});
	}

	public void toUpdateView() {
		runOnUiThreadSafety(new Runnable() {

			@Override
			public void run() {
				content.setHint(getModelEditTextVo().getHint());
				EditTextUtils.setEditTextContent(content, getModelContent());

			}
		});
	}

	protected String getModelContent() {
		EditTextVo vo = getModelEditTextVo();
		return vo != null ? vo.getContent() : null;
	}

	protected void setModelContent(String s) {
		((EditTextVo) getModel()).setContent(s);
	}

	private Serializable getModel() {
		return (Serializable) getCache(EDIT_TEXT_VO);
	}

	private void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getTitleExtra());
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	private EditTextVo getModelEditTextVo() {

		return (EditTextVo) getModel();
	}

	protected String getTitleExtra() {

		// Falls back to the default title when no EditTextVo was passed.
		return getModelEditTextVo() != null ? getModelEditTextVo().getTitle() : "编辑";
	}

	@Override
	protected boolean isSaveEnable() {
		return true;
	}

	@Override
	protected void onSelectedSave() {
		super.onSelectedSave();
		if (isDataValid()) {
			Intent intent = new Intent();
			// The cached vo, carrying the edits stored by the watcher, is returned to the caller.
			intent.putExtra(EDIT_TEXT_VO, getModel());
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Hook for subclasses; returning false keeps the screen open on Save.
	 */
	protected boolean isDataValid() {
		return true;
	}

	@Override
	public void onBackPressed() {
		toCheckEditAndBack();
	}

	protected void toCheckEditAndBack() {
		debug("toCheckEditAndBack");
		boolean modified = isModified();
		debug("modified:" + modified);
		if (modified) {
			toShowConfirmMsgDialog("是否放弃编辑？", new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					toBack();
				}
			});
		} else {
			toBack();
		}
	}

	protected void toBack() {
		debug("toBack");
		finish();

	}

	@Override
	protected boolean onHomeAsUpSelected() {
		debug("onHomeAsUpSelected");
		toCheckEditAndBack();
		return true;
	}

	private boolean isModified() {
		// Example: with no original content, typing then clearing leaves "" in the model, which
		// differs from null, so the discard prompt still appears.
		if (oldContent == null) {
			return getModelContent() != null;
		}
		return !oldContent.equals(getModelContent());
	}

	/**
	 * Lets listeners implement only afterTextChanged; the other two callbacks do nothing.
	 */
	protected abstract class BaseTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		abstract public void afterTextChanged(Editable s);

	}
}
