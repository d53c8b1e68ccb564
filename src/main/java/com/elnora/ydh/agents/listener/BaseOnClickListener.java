/*
 * Reflective click handler that logs an analytics event named after methodName, then calls that
 * method on the target with the clicked View.
 */
package com.elnora.ydh.agents.listener;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.analytics.ElnoraAnalytics;
import com.quavanor.mobile.util.BeanUtils;

/**
 * 点击时提交统计事件(事件名为方法名)，然后调用目标对象上同名的方法(参数为被点击的View)
 */
public class BaseOnClickListener implements View.OnClickListener {

	private Context context;
	private Object target;
	private String methodName;

	/**
	 * 调用context自己的方法
	 */
	public BaseOnClickListener(Context context, String methodName) {
		this(context, context, methodName);
	}

	/**
	 * 调用碎片自己的方法(统计用的 context 在点击时取碎片所在的界面)
	 */
	public BaseOnClickListener(android.support.v4.app.Fragment fragment, String methodName) {
		this(null, fragment, methodName);
	}

	public BaseOnClickListener(Context context, Object target, String methodName) {
		this.context = context;
		this.target = target;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		Context eventContext = context;
		if (eventContext == null && target instanceof android.support.v4.app.Fragment) {
			eventContext = ((android.support.v4.app.Fragment) target).getActivity();
		}
		// If the fragment is detached and has no activity, the event is skipped but the method is
		// still invoked.
		if (eventContext != null) {
			new ElnoraAnalytics(eventContext).onEvent(methodName);
		}
		// The method is looked up with one View parameter, e.g. methodName onSubmit needs
		// onSubmit(View) on the target.
		BeanUtils.invokeMethod(target, methodName, v, View.class);
	}
}
