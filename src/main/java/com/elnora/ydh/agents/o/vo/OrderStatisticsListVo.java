/*
 * Holds the monthly order statistics items along with a total count. The item list starts out
 * empty.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.so.order.OrderStatisticsItemSo;

import java.util.ArrayList;

/**
 * 按月的订单统计列表
 */
public class OrderStatisticsListVo extends BaseVoWithList<OrderStatisticsItemSo> {

	private static final long serialVersionUID = 1L;

	/**
	 * The total is boxed, so it stays null until it is set.
	 */
	private Integer totalCount;

	public Integer getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(Integer totalCount) {
		this.totalCount = totalCount;
	}

	@Override
	protected ArrayList<OrderStatisticsItemSo> buildItemList() {
		return new ArrayList<OrderStatisticsItemSo>();
	}
}
