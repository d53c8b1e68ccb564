/*
 * One month bucket in the grouped order list, holding a reference date and the orders under it.
 * OrderVo.addItemToGroupList creates a bucket from the first order of each month and appends later
 * orders for as long as isSameMonth holds.
 */
package com.elnora.ydh.agents.o.vo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 订单列表的一个月：月份和当月的订单
 */
public class OrderItemGroupVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private Date time;

	/**
	 * The list starts empty and getChildList returns it by reference, so callers that add through
	 * that reference change this group directly.
	 */
	private ArrayList<OrderItemVo> childList = new ArrayList<OrderItemVo>();

	public OrderItemGroupVo(Date time) {
		this.time = time;
	}

	/** 如 2026年12月 */
	public CharSequence getTimeYearMonthDesc() {
		return time == null ? "" : new SimpleDateFormat("yyyy年MM月").format(time);
	}

	public ArrayList<OrderItemVo> getChildList() {
		return childList;
	}

	public void addChild(int index, OrderItemVo orderItemVo) {
		childList.add(index, orderItemVo);
	}

	public void addChild(OrderItemVo orderItemVo) {
		childList.add(orderItemVo);
	}

	public boolean isSameMonth(OrderItemVo orderItemVo) {
		return isSameMonth(time, orderItemVo.getCreateTime());
	}

	static boolean isSameMonth(Date a, Date b) {
		// A null date on either side never matches, so every order without a create time starts a
		// group of its own.
		if (a == null || b == null) {
			return false;
		}
		Calendar ca = Calendar.getInstance();
		ca.setTime(a);
		Calendar cb = Calendar.getInstance();
		cb.setTime(b);
		// Both year and month must match, so the same month in different years does not match;
		// both calendars use the default time zone.
		return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.MONTH) == cb.get(Calendar.MONTH);
	}
}
