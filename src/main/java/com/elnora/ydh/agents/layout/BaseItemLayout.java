package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;

import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.ViewHolder;

/**
 * 列表项：每次绑定新建一个，传入可复用的 convertView
 * <p>convertView 为空时按 {@link #getItemLayoutId()} 新建，它的 tag 是 {@link ViewHolder}，
 * 然后 initViews 查找视图；每次都 bindViews 绑定数据
 */
public abstract class BaseItemLayout extends BaseLayout {

	public BaseItemLayout(Context context) {
		super(context);
	}

	/**
	 * 列表项的布局，默认为类名对应的布局(如 LastOrderFragmentItem 为 last_order_fragment_item)
	 */
	protected int getItemLayoutId() {
		return AppHelper.getLayoutIdByClass(context, getClass());
	}

	protected ViewHolder getViewHolder() {
		return (ViewHolder) convertView.getTag();
	}

	public View buildView() {
		if (convertView == null) {
			convertView = inflate(getItemLayoutId());
			convertView.setTag(new ViewHolder());
			initViews();
		}
		bindViews();
		return convertView;
	}

	protected void initViews() {
	}

	protected void bindViews() {
	}
}
