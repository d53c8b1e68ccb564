/*
 * Wraps one order remark as a row of the remark list; the remark is fixed by the constructor and
 * only read back afterwards.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;

/**
 * 订单备注列表的一条
 */
public class RemarkListItemVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private OrderRemarkVo orderRemarkVo;

	public RemarkListItemVo(OrderRemarkVo orderRemarkVo) {
		this.orderRemarkVo = orderRemarkVo;
	}

	public OrderRemarkVo getOrderRemarkVo() {
		return orderRemarkVo;
	}
}
