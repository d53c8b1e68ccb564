/*
 * Phone-number editor for the shared store page that rejects an empty entry before the inherited
 * mobile-number check runs.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.StringUtils;
import com.elnora.ydh.agents.o.vo.EditTextVo;

/**
 * 编辑分享（店铺）的联系电话：显示在分享出去的店铺页上，必须是手机号
 */
public class ShareEditTextActivityForMobile extends EditTextActivityForMobile {

	public static void toHere(Activity activity, int requestCode, EditTextVo editTextVo) {
		Intent intent = new Intent();
		intent.putExtra(EDIT_TEXT_VO, editTextVo);
		intent.setClass(activity, ShareEditTextActivityForMobile.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected boolean isDataValid() {
		// Empty input stops here with a toast and never reaches the parent's check; any other
		// input is judged by the parent.
		if (!StringUtils.hasText(getModelContent())) {
			toShowToast("请输入联系电话");
			return false;
		}
		return super.isDataValid();
	}
}
