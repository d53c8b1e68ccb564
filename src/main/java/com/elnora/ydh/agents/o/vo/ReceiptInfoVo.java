/*
 * Adapts the server's address list response to the base list. When the response's items list is
 * present, that same list is returned; otherwise an empty list is returned.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.ReceiveListDataSo;

import java.util.ArrayList;

/**
 * 收货地址列表（一页）
 */
public class ReceiptInfoVo extends BaseVoWithList<ReceiptInfoItemVo> {

	private static final long serialVersionUID = 1L;

	private ReceiveListDataSo receiveListDataSo;

	public void setReceiveListDataSo(ReceiveListDataSo receiveListDataSo) {
		this.receiveListDataSo = receiveListDataSo;
	}

	@Override
	protected ArrayList<ReceiptInfoItemVo> buildItemList() {
		// Both the response and its data are checked for null before items is read.
		ArrayList<ReceiptInfoItemVo> items = receiveListDataSo == null || receiveListDataSo.getData() == null ? null
				: receiveListDataSo.getData().getItems();
		return items == null ? new ArrayList<ReceiptInfoItemVo>() : items;
	}
}
