/*
 * Opens the shared text editor with a numeric keypad for a number such as a shipment number. The
 * screen is launched through the host activity on behalf of a fragment.
 */
package com.elnora.ydh.agents;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;

import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑一个号码(如物流单号)：数字键盘
 */
public class EditTextActivityForNumber extends EditTextActivity {

	/**
	 * 结果回到 fragment 的 onActivityResult
	 */
	public static void toHere(FragmentActivity activity, int requestCode, EditTextVo editTextVo, Fragment fragment) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivityForNumber.class);
		// startActivityFromFragment is called on the activity but tags the request with the given
		// fragment.
		activity.startActivityFromFragment(fragment, intent, requestCode);
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		// This is set after super.initViewContent, so the numeric type is the one left in effect.
		content.setInputType(InputType.TYPE_CLASS_NUMBER);
	}
}
