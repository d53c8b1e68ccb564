/*
 * Turns a remark list given at construction into list rows: buildItemList wraps each remark, in
 * its original order, as one RemarkListItemVo.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.agents.o.so.order.OrderRemarkVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单的备注列表
 */
public class RemarkListVo extends BaseVoWithList<RemarkListItemVo> {

	private static final long serialVersionUID = 1L;

	private List<OrderRemarkVo> remarks;

	public RemarkListVo(List<OrderRemarkVo> remarks) {
		this.remarks = remarks;
	}

	@Override
	protected ArrayList<RemarkListItemVo> buildItemList() {
		ArrayList<RemarkListItemVo> items = new ArrayList<RemarkListItemVo>();
		// A null remark list gives an empty item list instead of throwing.
		if (remarks != null) {
			for (OrderRemarkVo remark : remarks) {
				items.add(new RemarkListItemVo(remark));
			}
		}
		return items;
	}
}
