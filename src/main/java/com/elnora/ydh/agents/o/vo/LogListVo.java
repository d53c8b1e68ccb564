/*
 * An order's operation log. buildItemList copies the log list given to the constructor.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.OrderLogSo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的操作日志
 */
public class LogListVo extends BaseVoWithList<OrderLogSo> {

	private static final long serialVersionUID = 1L;

	private List<OrderLogSo> logs;

	public LogListVo(List<OrderLogSo> logs) {
		this.logs = logs;
	}

	@Override
	protected ArrayList<OrderLogSo> buildItemList() {
		// The list is copied, so changes to the item list do not touch the caller's logs. A null
		// logs list gives an empty list.
		return logs != null ? new ArrayList<OrderLogSo>(logs) : new ArrayList<OrderLogSo>();
	}
}
