/*
 * Opens the shared text editor for a phone number from a fragment and gives it a phone keypad.
 * Unlike the mobile editor, it does not override isDataValid.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputType;

import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑电话
 */
public class EditTextActivityForPhone extends EditTextActivity {

	/**
	 * 结果回到 fragment 的 onActivityResult
	 */
	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		fragment.startActivityForResult(newIntent(fragment.getActivity(), editTextVo), requestCode);
	}

	/**
	 * The caller's EditTextVo goes under EDIT_TEXT_VO, the key the base editor reads its model
	 * from.
	 */
	private static Intent newIntent(Activity activity, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivityForPhone.class);
		return intent;
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		// This is applied after the base setup, so it replaces any earlier input type.
		content.setInputType(InputType.TYPE_CLASS_PHONE);
	}
}
