/*
 * Static helpers that read attachment, address-label and logistics-company fields from an order
 * detail for display. Each helper reads the order through getOrderNotNull on the detail.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.Order;
import com.quavanor.mobile.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 订单详情上的附件、收货地址标签、物流公司
 */
public class OrderDetailVoUtils {

	/** 订单附件数的说明，如 "2个"，没有附件时为 "0个" */
	public static CharSequence getAttachmentSizeDesc(OrderDetailVo orderDetailVo) {
		return getOrderAttachments(orderDetailVo).size() + "个";
	}

	/** 订单已上传的附件 */
	public static OrderAttachmentVo getOrderAttachmentVo(OrderDetailVo orderDetailVo) {
		OrderAttachmentVo orderAttachmentVo = new OrderAttachmentVo();
		// A fresh list is built on every call, so changing the returned vo's list does not change
		// the order's attachment array.
		orderAttachmentVo.setItemList(getOrderAttachments(orderDetailVo));
		return orderAttachmentVo;
	}

	private static ArrayList<AccessoryVo> getOrderAttachments(OrderDetailVo orderDetailVo) {
		AccessoryVo[] attachments = orderDetailVo.getOrderNotNull().getOrderAttachments();
		// Arrays.asList is wrapped in a new ArrayList so the result can grow and is separate from
		// the order's array; a null array becomes an empty list.
		return attachments == null ? new ArrayList<AccessoryVo>() : new ArrayList<AccessoryVo>(Arrays.asList(attachments));
	}

	/** 收货地址有标签(如 公司、仓库) */
	public static boolean isAddressLabelExist(OrderDetailVo orderDetailVo) {
		// The label text decides the answer; the label itself is fetched by getAddressLabel.
		return StringUtils.hasText(getAddressLabel(orderDetailVo));
	}

	public static String getAddressLabel(OrderDetailVo orderDetailVo) {
		return orderDetailVo.getOrderNotNull().getAddressLabel();
	}

	/** 发货的物流公司有编码(可查询物流) */
	public static boolean isSendCompanyCodeExist(OrderDetailVo orderDetailVo) {
		Order order = orderDetailVo.getOrderNotNull();
		// Only the company code is checked here; a company name without a code gives false.
		return StringUtils.hasText(order.getSendCompanyCode());
	}
}
