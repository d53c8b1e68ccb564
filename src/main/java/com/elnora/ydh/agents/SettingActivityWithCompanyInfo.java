/*
 * Adds one helper that passes this activity and its analytics object to AppHelper to bind a view's
 * click.
 */
package com.elnora.ydh.agents;

import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;

/**
 * 设置界面的层：企业信息一行由 SettingActivityWithCore 处理；本层给上层提供按方法名绑定点击
 */
public class SettingActivityWithCompanyInfo extends SettingActivityWithCore {

	/**
	 * 点击时提交统计事件，并调用本界面上名为 event 的方法（参数为被点击的View）
	 */
	protected void addClickEventToView(View view, String event) {
		AppHelper.addClickEventToView(this, getElnoraAnalytics(), view, event);
	}
}
