/*
 * Holds an order's logistics bills and, on first read, folds the lines still waiting to go out
 * into the out-of-storage list. The getter for outStorageDeliverBills prepends a group built from
 * waitForOutBill once, guarded by waitingGroupAdded, so later reads return the same list without
 * adding the group again.
 */
package com.elnora.ydh.corp.o.vo;

import java.util.ArrayList;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.vo.BaseVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVo;
import com.elnora.ydh.agents.o.vo.LogisticsBillChildItemVoForOut;
import com.elnora.ydh.agents.o.vo.LogisticsBillGroupItemVo;

/**
 * All logistics bills of one order, as the server groups them: the bills that went out of
 * storage or were delivered, the delivered bills, and the lines still waiting to go out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AllLogisticsBillVo extends BaseVo {

	private static final long serialVersionUID = 1L;

	private String orderNum;
	/** 出库单和发货单 */
	private ArrayList<LogisticsBillGroupItemVo> outStorageDeliverBills;
	/** 发货单 */
	private ArrayList<LogisticsBillGroupItemVo> deliverBills;
	/** 待出库的商品 */
	private ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill;
	/** 待出库的一组已加到 outStorageDeliverBills 中 */
	private boolean waitingGroupAdded;

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * 出库单和发货单；还有待出库的商品时，最前面是一组没有单号的待出库单据(商品为 waitForOutBill)
	 */
	public ArrayList<LogisticsBillGroupItemVo> getOutStorageDeliverBills() {
		// This runs at most once per instance. With two stored bills and three waiting lines, the
		// first call returns three groups with the waiting group at index 0, and later calls
		// return that same list. When waitForOutBill is null or empty, nothing is added and the
		// flag stays false.
		if (!waitingGroupAdded && !CollectionUtils.isEmpty(waitForOutBill)) {
			LogisticsBillGroupItemVo waiting = new LogisticsBillGroupItemVo();
			// The waiting lines are copied into a new list typed as their parent item class, so
			// the group does not share the waitForOutBill list itself.
			waiting.setLogisticsBillDetails(new ArrayList<LogisticsBillChildItemVo>(waitForOutBill));
			if (outStorageDeliverBills == null) {
				outStorageDeliverBills = new ArrayList<LogisticsBillGroupItemVo>();
			}
			outStorageDeliverBills.add(0, waiting);
			waitingGroupAdded = true;
		}
		return outStorageDeliverBills;
	}

	public void setOutStorageDeliverBills(ArrayList<LogisticsBillGroupItemVo> outStorageDeliverBills) {
		this.outStorageDeliverBills = outStorageDeliverBills;
	}

	public ArrayList<LogisticsBillGroupItemVo> getDeliverBills() {
		return deliverBills;
	}

	public void setDeliverBills(ArrayList<LogisticsBillGroupItemVo> deliverBills) {
		this.deliverBills = deliverBills;
	}

	public ArrayList<LogisticsBillChildItemVoForOut> getWaitForOutBill() {
		return waitForOutBill;
	}

	public void setWaitForOutBill(ArrayList<LogisticsBillChildItemVoForOut> waitForOutBill) {
		this.waitForOutBill = waitForOutBill;
	}
}
