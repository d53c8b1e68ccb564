/*
 * A fixed-title screen whose only content is the `tool_not_open_activity` layout, with no logic of
 * its own.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

public class ToolNotOpenActivity extends BaseNotMainActivity {
	
	@Override
	protected CharSequence getTitleDesc() {
		return "未开启出库审核流程";
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.tool_not_open_activity;
	}
	
}
