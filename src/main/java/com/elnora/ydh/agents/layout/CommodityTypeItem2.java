/*
 * Category row built on BaseItemLayout. The name view is found once into the tag's ViewHolder, and
 * each bind stores the category in the holder and sets its name.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.ViewHolder;
import com.elnora.ydh.agents.o.vo.ProductTypeVo;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 商品分类列表的一行：分类名，有下级时显示箭头
 */
public class CommodityTypeItem2 extends BaseItemLayout {

	public ProductTypeVo item;

	public CommodityTypeItem2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.item = item;
		ViewUtils.setText(viewHolder.tvName, item.getName());
		// The arrow is found on every bind rather than held, and leaf categories hide it; item
		// must be non-null.
		convertView.findViewById(R.id.ivArrow).setVisibility(item.isLeaf() ? View.GONE : View.VISIBLE);
	}
}
