/*
 * Analytics-tagging click base: subclasses put their handling in onClickAction, which runs after
 * the event is sent.
 */
package com.elnora.ydh.agents.listener;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.analytics.ElnoraAnalytics;

/**
 * 点击时提交统计事件(事件名为被点击View的id名)，然后执行 onClickAction
 */
public abstract class BaseOnClickListener2 implements View.OnClickListener {

	private Context context;

	public BaseOnClickListener2(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// Views without an id send no event; e.g. id btnSave sends event btnSave.
		if (v.getId() != View.NO_ID) {
			new ElnoraAnalytics(context).onEvent(context.getResources().getResourceEntryName(v.getId()));
		}
		onClickAction(v);
	}

	protected abstract void onClickAction(View v);
}
