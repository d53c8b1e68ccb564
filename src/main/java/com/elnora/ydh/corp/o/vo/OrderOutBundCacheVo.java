/*
 * Caches, for one order number, the list of bill items still waiting to go out.
 */
package com.elnora.ydh.corp.o.vo;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;

import java.util.ArrayList;

public class OrderOutBundCacheVo extends BaseVo{

	private static final long serialVersionUID = 1L;
	
	private String orderNum;
	private ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Never hands back null: when CollectionUtils reports the list empty, a new list is stored in
	 * the field. Items the caller adds to the returned list therefore stay in this object.
	 */
	public ArrayList<LogisticsBillChildItemVoForOut> getWaitForOutBill() {
		if(CollectionUtils.isEmpty(waitForOutBill)){
			waitForOutBill=new ArrayList<LogisticsBillChildItemVoForOut>();
		}
		return waitForOutBill;
	}

	public void setWaitForOutBill(
			ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill) {
		this.waitForOutBill = waitForOutBill;
	}
	
}
