/*
 * Adds the copy-order button, when the layout has one, to the action-bar button list that each
 * layer fills. After the parent's update, it calls two subclass hooks in order: first the reminder
 * hook, then the copy-order hook.
 */
package com.elnora.ydh.agents.fragment;

import android.view.View;
import android.widget.Button;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.OrderDetailVo;

import java.util.ArrayList;

/**
 * 订单详情底部操作栏上的按钮：各层把自己的按钮加入 actionButtons；复制订单按钮(操作栏中有时)由子类决定是否显示
 */
public class OrderDetailFragmentWithActionBar extends OrderDetailFragmentWithOrderGoods {

	protected ArrayList<View> actionButtons = new ArrayList<View>();

	protected Button btnCopyOrder;

	@Override
	protected void initViewActionBar() {
		super.initViewActionBar();
		// 不是每个操作栏都有复制订单按钮(如企业端的操作栏)
		btnCopyOrder = (Button) findViewById(R.id.btnCopyOrder);
		// A layout without this button gives null here, and then nothing is added to
		// actionButtons.
		if (btnCopyOrder != null) {
			actionButtons.add(btnCopyOrder);
		}
	}

	@Override
	protected void toUpdateViewActionBar(OrderDetailVo orderDetailVo) {
		super.toUpdateViewActionBar(orderDetailVo);
		toUpdateViewActionBarReminderOrder();
		toUpdateViewActionBarBtnCopyOrder();
	}

	/** 催单按钮：子类决定是否显示 */
	protected void toUpdateViewActionBarReminderOrder() {
	}

	protected void toUpdateViewActionBarBtnCopyOrder() {
	}
}
