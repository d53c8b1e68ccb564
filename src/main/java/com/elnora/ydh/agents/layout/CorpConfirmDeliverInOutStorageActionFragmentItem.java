/*
 * Delivery row bound from itemModel, which must be a LogisticsBillChildItemVo; the
 * confirmed-delivery count goes through NumberUtils.toIntString. The count view is tagged with the
 * row object once at inflation. Its listener is set again on every bind, so the current listener
 * always applies.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;

/**
 * 直接发货的一行：商品、本单数量和本次发货数量(可点击修改)
 * <p>点击数量时，被点的视图的 tag 是这个列表项，由它取回 itemModel
 */
public class CorpConfirmDeliverInOutStorageActionFragmentItem extends BaseItemLayout2 {

	/** 这一行的商品(LogisticsBillChildItemVo) */
	public Object itemModel;
	public View.OnClickListener onClickCountConfirmDeliverListener;

	public CorpConfirmDeliverInOutStorageActionFragmentItem(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
		viewHolder.tvProductCode = (TextView) convertView.findViewById(R.id.tvProductCode);
		viewHolder.tvProductUnitName = (TextView) convertView.findViewById(R.id.tvProductUnitName);
		viewHolder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
		viewHolder.tvCountOutStorage = (TextView) convertView.findViewById(R.id.tvCountOutStorage);
		viewHolder.tvCountOutStorage.setTag(this);
	}

	@Override
	public void bindViews() {
		// A null itemModel or one of another type fails here or at the first getter, so it must be
		// set before buildView.
		LogisticsBillChildItemVo item = (LogisticsBillChildItemVo) itemModel;
		viewHolder.tvCountOutStorage.setOnClickListener(onClickCountConfirmDeliverListener);
		ViewUtils.setText(viewHolder.tvName, item.getProductName());
		ViewUtils.setText(viewHolder.tvProductCode, item.getProductCode());
		ViewUtils.setText(viewHolder.tvProductUnitName, item.getProductUnitName());
		ViewUtils.setText(viewHolder.tvCount, item.getCountDesc());
		ViewUtils.setText(viewHolder.tvCountOutStorage, NumberUtils.toIntString(item.getCountConfirmDeliver()));
	}
}
