/*
 * Binds an Order to the fixed order_list_item layout rather than a layout derived from the class
 * name. Views are looked up once, when the row is first inflated. Every build rewrites all texts
 * and the discount marker, so nothing from a previously shown order survives reuse.
 */
package com.elnora.ydh.agents.layout;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.order.Order;
import com.quavanor.mobile.util.ViewUtils;

/**
 * 订单列表的一项：订单号、金额、下单时间、单据类型和状态
 * <p>item 是本项的订单，preItem 是上一项(第一项为null)，position 是位置
 */
public abstract class BaseOrderFragmentItem extends BaseItemLayout2 {

	public Order item;
	public Order preItem;
	public int position;

	private TextView tvOrderNum;
	private TextView tvMoneyDesc;
	private TextView tvCreateTimeDesc;
	private TextView tvOrderName;
	private TextView tvDispalyStatus;
	private View isDiscountOrder;

	public BaseOrderFragmentItem(Context context) {
		super(context);
	}

	@Override
	protected int getItemLayoutId() {
		return R.layout.order_list_item;
	}

	@Override
	protected void initViews() {
		super.initViews();
		tvOrderNum = (TextView) convertView.findViewById(R.id.tvOrderNum);
		tvMoneyDesc = (TextView) convertView.findViewById(R.id.tvMoneyDesc);
		tvCreateTimeDesc = (TextView) convertView.findViewById(R.id.tvCreateTimeDesc);
		tvOrderName = (TextView) convertView.findViewById(R.id.tvOrderName);
		tvDispalyStatus = (TextView) convertView.findViewById(R.id.tvDispalyStatus);
		isDiscountOrder = convertView.findViewById(R.id.isDiscountOrder);
	}

	@Override
	public void bindViews() {
		super.bindViews();
		// The holder keeps the current order and position, so code reading the holder gets this
		// row's values after reuse; item must be non-null here.
		viewHolder.item = item;
		viewHolder.position = position;
		ViewUtils.setText(tvOrderNum, item.getOrderNum());
		ViewUtils.setText(tvMoneyDesc, item.getActualMoneyDesc(context));
		ViewUtils.setText(tvCreateTimeDesc, item.getCreateTimeDesc());
		ViewUtils.setText(tvOrderName, item.getOrderName());
		ViewUtils.setText(tvDispalyStatus, item.getDispalyStatus());
		isDiscountOrder.setVisibility(item.isDiscountOrder() ? View.VISIBLE : View.GONE);
	}
}
