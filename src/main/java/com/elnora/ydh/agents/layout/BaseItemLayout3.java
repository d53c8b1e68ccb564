package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.o.ViewHolder;

/**
 * 界面上已有的一块布局：由子类包装已有视图并调用 initViews，之后每次设置 model 后 buildView 绑定数据
 */
public abstract class BaseItemLayout3 extends BaseLayout {

	protected ViewHolder viewHolder;

	/** 要显示的数据 */
	public Object model;

	public BaseItemLayout3(Context context) {
		super(context);
	}

	public View buildView() {
		bindViews();
		return convertView;
	}

	protected void initViews() {
	}

	public void bindViews() {
	}
}
