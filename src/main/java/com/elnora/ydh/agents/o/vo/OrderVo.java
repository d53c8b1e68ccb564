/*
 * One page of orders. setListOrder stores the raw list, buildItemList copies it into the base
 * list, and getGroupList turns the items into month groups. Grouping only merges runs of adjacent
 * orders, so it relies on the list already being sorted by create time.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.Order;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表的一页
 */
public class OrderVo extends BaseVoWithList<Order> {

	private static final long serialVersionUID = 1L;

	private List<Order> listOrder;

	public void setListOrder(List<Order> listOrder) {
		this.listOrder = listOrder;
		// The earlier item list is dropped here so that the base list is no longer tied to the
		// previous listOrder.
		setItemList(null);
	}

	@Override
	protected ArrayList<Order> buildItemList() {
		// listOrder is copied, so later changes to the caller's list do not change the items.
		return listOrder != null ? new ArrayList<Order>(listOrder) : new ArrayList<Order>();
	}

	/**
	 * 按月分组(列表已按下单时间倒序)
	 */
	public ArrayList<OrderItemGroupVo> getGroupList() {
		ArrayList<OrderItemGroupVo> groupList = new ArrayList<OrderItemGroupVo>();
		ObjectMapper objectMapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		ArrayList<OrderItemVo> items = new ArrayList<OrderItemVo>();
		for (Order order : getItemList()) {
			// Orders that are already OrderItemVo are reused as they are; all others are converted
			// by Jackson with unknown properties ignored.
			items.add(order instanceof OrderItemVo ? (OrderItemVo) order : objectMapper.convertValue(order, OrderItemVo.class));
		}
		addItemToGroupList(items, groupList);
		return groupList;
	}

	/**
	 * 把订单依次并入分组：与最后一组同月的并入该组，否则新建一组
	 */
	public static void addItemToGroupList(ArrayList<OrderItemVo> items, ArrayList<OrderItemGroupVo> groupList) {
		for (OrderItemVo item : items) {
			OrderItemGroupVo lastGroup = groupList.isEmpty() ? null : groupList.get(groupList.size() - 1);
			// Only the last group is compared, so orders in months A, A, B, A give three groups: A
			// with two orders, B with one and A with one.
			if (lastGroup == null || !lastGroup.isSameMonth(item)) {
				lastGroup = new OrderItemGroupVo(item.getCreateTime());
				groupList.add(lastGroup);
			}
			lastGroup.addChild(item);
		}
	}
}
