/*
 * Launches the shared text editor for an email address and returns its result to the calling
 * activity by request code. The field gets an email keyboard. Saving is refused with a toast when
 * non-empty text fails RegexUtils.isEmail.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import com.quavanor.mobile.util.RegexUtils;
import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑邮箱
 */
public class EditTextActivityForEmail extends EditTextActivity {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		activity.startActivityForResult(newIntent(activity, editTextVo), requestCode);
	}

	private static Intent newIntent(Activity activity, EditTextVo editTextVo) {
		Intent intent = new Intent();
		// EDIT_TEXT_VO is the base editor's key, so the inherited code finds the model.
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, EditTextActivityForEmail.class);
		return intent;
	}

	@Override
	protected void initViewContent() {
		super.initViewContent();
		content.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
	}

	/**
	 * 没有填写或填写了正确的邮箱才可以保存
	 */
	@Override
	protected boolean isDataValid() {
		String email = getModelContent();
		// An empty value passes, so saving can clear the email. Only non-empty text that the regex
		// check rejects blocks the save and keeps the editor open.
		if (StringUtils.hasText(email) && !RegexUtils.isEmail(email)) {
			toShowToast("请输入正确的邮箱");
			return false;
		}
		return true;
	}
}
