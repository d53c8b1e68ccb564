/*
 * Adds a title-bar step after the base view setup. The title comes from getTitleDesc, which
 * subclasses override, and the bar shows an up arrow instead of the home icon.
 */
package com.elnora.ydh.agents;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.activity.base.IrBaseActivity;

/**
 * 非主界面的基类
 * <p>标题栏显示 getTitleDesc，带返回箭头(点击关闭界面)
 */
public class BaseNotMainActivity extends IrBaseActivity {

	@Override
	public void initViews() {
		super.initViews();
		initViewTitleBar();
	}

	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle(getTitleDesc());
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	/**
	 * 标题，默认为界面在清单中的标签
	 */
	protected CharSequence getTitleDesc() {
		// getTitle returns the activity title, which the platform takes from the manifest label
		// unless it is set in code.
		return getTitle();
	}
}
