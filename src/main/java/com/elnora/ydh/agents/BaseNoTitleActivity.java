/*
 * Hides the action bar after the base setup, leaving the screen without a title bar.
 */
package com.elnora.ydh.agents;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 没有标题栏的界面的基类
 */
public class BaseNoTitleActivity extends IrBaseActivity {

	@Override
	public void initViews() {
		super.initViews();
		getSupportActionBar().hide();
	}
}
