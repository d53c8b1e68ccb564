/*
 * Pairs newly chosen files with the order's existing attachments. Both sets can then be submitted
 * together when attachments are added to an order.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 给已有订单补充附件：新选的文件，加上订单原有的附件
 */
public class AddOrderAccessoryVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	/** 新选的文件 */
	private OrderAccessoryVo orderAccessoryVo;

	/** 订单原有的附件及订单 */
	private OrderAttachmentVo orderAttachmentVo;

	public OrderAccessoryVo getOrderAccessoryVo() {
		return orderAccessoryVo;
	}

	public void setOrderAccessoryVo(OrderAccessoryVo orderAccessoryVo) {
		this.orderAccessoryVo = orderAccessoryVo;
	}

	public OrderAttachmentVo getOrderAttachmentVo() {
		return orderAttachmentVo;
	}

	public void setOrderAttachmentVo(OrderAttachmentVo orderAttachmentVo) {
		this.orderAttachmentVo = orderAttachmentVo;
	}

	/** 原有的附件，保存时与新上传的一起提交 */
	public ArrayList<AccessoryVo> getOldAccessorys() {
		// Gives null, not an empty list, when no existing attachments were set.
		return orderAttachmentVo == null ? null : orderAttachmentVo.getItemList();
	}

	public String getOrderNum() {
		// Requires orderAttachmentVo and its order detail to be set, because neither is checked
		// here.
		return orderAttachmentVo.getOrderDetailVo().getOrderNum();
	}
}
