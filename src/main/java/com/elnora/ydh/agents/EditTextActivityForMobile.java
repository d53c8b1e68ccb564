/*
 * Launches the shared text editor for a mobile number, either from an activity or from a fragment.
 * Both routes build the same intent through newIntent, so the editor receives its EditTextVo under
 * EDIT_TEXT_VO. The field uses a phone keypad, and non-empty input must pass
 * RegexUtils.isCellPhone before it can be saved.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.InputType;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑手机
 */
public class EditTextActivityForMobile extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		activity.startActivityForResult(newIntent(activity, editTextVo), requestCode);
	}

	/**
	 * 结果回到 fragment 的 onActivityResult
	 */
	public static void toHereFromFragment(Fragment fragment, int requestCode, EditTextVo editTextVo) {
		fragment.startActivityForResult(newIntent(fragment.getActivity(), editTextVo), requestCode);
	}

	/**
	 * Shared by both launchers, so an activity and a fragment start the same screen with the same
	 * extra.
	 */
	private static Intent newIntent(Activity activity, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivityForMobile.class);
		return intent;
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		// This is set after the base setup, so the phone keypad is the type left in effect.
		content.setInputType(InputType.TYPE_CLASS_PHONE);
	}

	/**
	 * 没有填写或填写了正确的手机号才可以保存
	 */
	@Override
	protected boolean isDataValid() {
		String mobile = getModelContent();
		// Blank input is accepted so the number can be cleared. A toast is shown and false
		// returned only for non-empty text that the cell-phone check rejects.
		if (StringUtils.hasText(mobile) && !RegexUtils.isCellPhone(mobile)) {
			toShowToast("请输入正确的手机号");
			return false;
		}
		return true;
	}
}
