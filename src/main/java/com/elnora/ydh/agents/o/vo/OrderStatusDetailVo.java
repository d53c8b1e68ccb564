/*
 * Adds a return-order number label and access to the first deliver bill of the order's logistics,
 * on top of the freight layer of the order detail.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.elnora.ydh.corp.o.vo.AllLogisticsBillVo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.quavanor.mobile.util.CollectionUtils;

import java.util.ArrayList;

/**
 * 订单详情的状态层：退货单号、发货的物流单
 */
public class OrderStatusDetailVo extends OrderDetailVoWithFreight {

	private static final long serialVersionUID = 1L;

	/** 退货单号，如 退货单号：TH20261201001 */
	@JsonIgnore
	public CharSequence getOrderNumDescSalesReturn(Context context) {
		// This is the same order number as usual, shown with a return-order prefix.
		return "退货单号：" + getOrderNum();
	}

	/** 第一张发货的物流单，没有时为null */
	@JsonIgnore
	public LogisticsBillGroupItemVo getFirstDeliverBill() {
		// Both a missing logistics object and an empty or null bill list give null, so callers
		// must check the result.
		AllLogisticsBillVo allLogisticsBill = getAllLogisticsBill();
		if (allLogisticsBill != null) {
			ArrayList<LogisticsBillGroupItemVo> deliverBills = allLogisticsBill.getDeliverBills();
			if (!CollectionUtils.isEmpty(deliverBills)) {
				// The bill at index 0 is taken as the first one; no sorting is done here.
				return deliverBills.get(0);
			}
		}
		return null;
	}

	/** 有发货的物流信息(物流公司或单号) */
	@JsonIgnore
	public boolean hasLogisticsInfo() {
		LogisticsBillGroupItemVo firstDeliverBill = getFirstDeliverBill();
		// When there is no deliver bill, the answer is simply false.
		return firstDeliverBill != null && firstDeliverBill.hasLogisticsInfo();
	}
}
