/*
 * Pairs a list of uploaded attachments with the order detail it belongs to. The list starts empty,
 * and OrderDetailVoUtils fills it from the order's attachment array.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 订单已上传的附件，及所属的订单详情
 */
public class OrderAttachmentVo extends BaseVoWithList<AccessoryVo> {

	private static final long serialVersionUID = 1L;

	private OrderDetailVo orderDetailVo;

	public OrderDetailVo getOrderDetailVo() {
		return orderDetailVo;
	}

	public void setOrderDetailVo(OrderDetailVo orderDetailVo) {
		this.orderDetailVo = orderDetailVo;
	}

	@Override
	protected ArrayList<AccessoryVo> buildItemList() {
		return new ArrayList<AccessoryVo>();
	}
}
