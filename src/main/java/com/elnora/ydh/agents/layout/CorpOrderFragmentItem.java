/*
 * Order list row that adds the customer name to the base order item and spaces rows apart. The
 * first row, with no previous order, gets zero top padding, and later rows get gap_normal. Callers
 * chain from, at, bind and pre to set position, order and previous order before bindViews.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavanor.mobile.util.AndroidUtils;
import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.elnora.ydh.agents.o.so.order.OrderUtils;

/**
 * 大B 订单项布局
 * 
 *
 */
public class CorpOrderFragmentItem extends BaseOrderFragmentItem {

	private int gapNormal;

	public CorpOrderFragmentItem(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		super.initViews();

		viewHolder.tvCustomerName = (TextView) convertView
				.findViewById(R.id.tvCustomerName);

		// Read once per row object, then reused on every bind.
		gapNormal = context.getResources().getDimensionPixelSize(
				R.dimen.gap_normal);
	}

	@Override
	public void bindViews() {
		super.bindViews();

		ViewUtils.setText(viewHolder.tvCustomerName,
				OrderUtils.getCustomerName(item));

		// A null preItem marks the first row in the list.
		if (preItem == null) {
			convertView.setPadding(convertView.getPaddingLeft(), 0,
					convertView.getPaddingRight(), 0);
		} else {
			convertView.setPadding(convertView.getPaddingLeft(), gapNormal,
					convertView.getPaddingRight(), 0);
		}
	}

	/**
	 * Creates a new row when there is no recycled view, otherwise returns the instance stored in
	 * that view's tag.
	 */
	public static CorpOrderFragmentItem from(Context context, View convertView) {
		return convertView == null ? new CorpOrderFragmentItem(context)
				: AndroidUtils.getTag(convertView,
						CorpOrderFragmentItem.class);
	}

	public CorpOrderFragmentItem at(int position) {
		this.position = position;
		return this;
	}

	public CorpOrderFragmentItem bind(Order item) {
		this.item = item;
		return this;
	}

	/**
	 * Previous order in the list, null for the first row; decides the top padding in bindViews.
	 */
	public CorpOrderFragmentItem pre(Order item) {
		this.preItem = item;
		return this;
	}
}
