/*
 * Bundles an order number, an optional discount amount and the edited detail lines for one order
 * update.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

public class UpdateOrderDetailTaskVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	private String orderNum;
	/**
	 * discountMoney is a boxed Double, so it can be null, which is distinct from a zero discount.
	 */
	private Double discountMoney;
	// 详情
	private ArrayList<ModifyOrderDetailCommodityListVo> detailEntries;
	
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	
	/**
	 * Returns the list as held, which is null until it is set.
	 */
	public ArrayList<ModifyOrderDetailCommodityListVo> getDetailEntries() {
		return detailEntries;
	}
	public void setDetailEntries(
			ArrayList<ModifyOrderDetailCommodityListVo> detailEntries) {
		this.detailEntries = detailEntries;
	}
	public Double getDiscountMoney() {
		return discountMoney;
	}
	public void setDiscountMoney(Double discountMoney) {
		this.discountMoney = discountMoney;
	}
	
	

}
