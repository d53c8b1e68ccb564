/*
 * One breadcrumb segment. A null category renders as the 全部 label, and the arrow follows
 * withArrows alone, not the position.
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
 * 分类导航栏的一节：分类名(第0节为"全部")，除第0节外前面有箭头
 * <p>点击时的 tag 是 {@link ViewHolder}，带位置和分类
 */
public class CommodityTypeNavigationBarItem extends BaseItemLayout {

	public ProductTypeVo productTypeVo;
	public boolean withArrows;
	public View.OnClickListener onCommodityTypeNameClickListener;
	public int position;

	public CommodityTypeNavigationBarItem(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		// The click listener and tag are attached only at first inflation, so the listener must be
		// set before the first build.
		viewHolder.tvName.setOnClickListener(onCommodityTypeNameClickListener);
		viewHolder.tvName.setTag(viewHolder);
	}

	@Override
	protected void bindViews() {
		super.bindViews();
		ViewHolder viewHolder = getViewHolder();
		viewHolder.item = productTypeVo;
		// The name view's tag is this same holder, so refreshing item and position here gives
		// clicks the current values after reuse.
		viewHolder.position = position;
		ViewUtils.setText(viewHolder.tvName, productTypeVo == null ? "全部" : productTypeVo.getName());
		convertView.findViewById(R.id.ivArrow).setVisibility(withArrows ? View.VISIBLE : View.GONE);
	}
}
