/*
 * Registration screen titled 注册; its page is the fragment hosted by the base class.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;

/**
 * 注册（网页），页面由 RegisterFragment 显示
 */
public class RegisterActivity extends BaseActivityWithRelativeFragment {

	/**
	 * Launched from a fragment with fragment.startActivity, with no extras and no result.
	 */
	public static void start(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), RegisterActivity.class);
		fragment.startActivity(intent);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "注册";
	}
}
