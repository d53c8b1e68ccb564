/*
 * Opens the shared text editor for a QQ number from an activity and returns the result to that
 * activity by request code. The field is limited to a numeric keypad, and no extra validation is
 * added.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;

import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑QQ
 */
public class EditTextActivityForQQ extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		activity.startActivityForResult(newIntent(activity, editTextVo), requestCode);
	}

	private static Intent newIntent(Activity activity, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivityForQQ.class);
		return intent;
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		// Numeric input only. It is set after the base setup so it takes effect.
		content.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
