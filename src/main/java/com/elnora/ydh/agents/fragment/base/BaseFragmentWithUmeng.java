/*
 * On every resume, records a page start under the runtime class's simple name.
 */
package com.elnora.ydh.agents.fragment.base;

/**
 * 带有友盟页面统计的碎片：显示时以类名记录页面
 */
public class BaseFragmentWithUmeng extends BaseFragmentWithState {

	@Override
	public void onResume() {
		super.onResume();
		getElnoraAnalytics().onPageStart(getClass().getSimpleName());
	}
}
