/*
 * A fixed-title screen showing the `tool_not_right_activity` layout; it carries no data or
 * behaviour beyond that.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class ToolNotRightActivity extends BaseNotMainActivity {

	@Override
	protected CharSequence getTitleDesc() {
		return "无使用权限";
	}
	@Override
	public int getLayoutId() {
		return R.layout.tool_not_right_activity;
	}
	
	/**
	 * Uses an explicit intent with no extras, so the screen never depends on caller data.
	 */
	public static void start(Activity activity){
		Intent intent = new Intent();
		intent.setClass(activity, ToolNotRightActivity.class);
		activity.startActivity(intent);
	}

}
