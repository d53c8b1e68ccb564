/*
 * Keeps locally chosen attachments, and buildItemList gives the base list container an empty list
 * to start from.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 下单(或补充)时选择的订单附件：本地文件的列表
 */
public class OrderAccessoryVo extends BaseVoWithList<OrderAccessoryItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<OrderAccessoryItemVo> buildItemList() {
		return new ArrayList<OrderAccessoryItemVo>();
	}
}
