/*
 * Name-and-description row on BaseItemLayout whose whole view is clickable; both texts are
 * rewritten from name and description on every build.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 可点击的一项：名称和说明(如"订单附件  2")，整项可点击；再次 buildView 时更新文字
 */
public class InterfaceClickableItemLayout extends BaseItemLayout {

	public CharSequence name;
	public CharSequence description;
	public View.OnClickListener onItemClickListener;

	public InterfaceClickableItemLayout(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
		// Attached only when the view is first inflated: a later instance reusing this view
		// doesn't replace the listener, so it must be set before the first build.
		convertView.setOnClickListener(onItemClickListener);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		ViewUtils.setText(viewHolder.tvName, name);
		ViewUtils.setText(viewHolder.tvDescription, description);
	}
}
