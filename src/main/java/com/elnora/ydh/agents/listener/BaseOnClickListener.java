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

	public BaseOnClickListener(Context context, Object target, String methodName) {
		this.context = context;
		this.target = target;
		this.methodName = methodName;
	}

	@Override
	public void onClick(View v) {
		new ElnoraAnalytics(context).onEvent(methodName);
		BeanUtils.invokeMethod(target, methodName, v, View.class);
	}
}
