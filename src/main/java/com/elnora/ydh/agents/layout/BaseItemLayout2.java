/*
 * Reusable list row whose convertView is tagged with the row object itself, so an adapter can get
 * the whole row back from getTag and refill its fields. Inflation, the ViewHolder and initViews
 * happen only on the first buildView; bindViews runs on every call.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;

/**
 * 复用的列表项：列表项对象本身是 convertView 的 tag，复用时从 tag 取回
 * <p>首次 buildView 时按 {@link #getItemLayoutId()} 新建视图并 initViews，每次都 bindViews
 */
public abstract class BaseItemLayout2 extends BaseLayout {

	protected ViewHolder viewHolder;

	public BaseItemLayout2(Context context) {
		super(context);
	}

	/**
	 * 列表项的布局，默认为类名对应的布局
	 */
	protected int getItemLayoutId() {
		return AppHelper.getLayoutIdByClass(context, getClass());
	}

	public View buildView() {
		if (convertView == null) {
			convertView = inflate(getItemLayoutId());
			viewHolder = new ViewHolder();
			convertView.setTag(this);
			initViews();
		}
		bindViews();
		return convertView;
	}

	protected void initViews() {
	}

	public void bindViews() {
	}
}
