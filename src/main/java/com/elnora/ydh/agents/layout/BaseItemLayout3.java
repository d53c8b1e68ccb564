package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;

/**
 * 界面上的一块布局：由子类包装已有视图并调用 initViews；没有已有视图时，首次 buildView 按类名对应的布局
 * (如 CommodityBriefPackage 为 commodity_brief_package)新建视图并 initViews
 * <p>之后每次设置 model 后 buildView 绑定数据(还没有 model 时只建视图)
 */
public abstract class BaseItemLayout3 extends BaseLayout {

	protected ViewHolder viewHolder;

	/** 要显示的数据 */
	public Object model;

	public BaseItemLayout3(Context context) {
		super(context);
	}

	public View buildView() {
		if (convertView == null) {
			convertView = inflate(AppHelper.getLayoutIdByClass(context, getClass()));
			viewHolder = new ViewHolder();
			convertView.setTag(this);
			initViews();
		}
		if (model != null) {
			bindViews();
		}
		return convertView;
	}

	protected void initViews() {
	}

	public void bindViews() {
	}
}
