/*
 * Carries a list of outbound orders and supplies it to the BaseVoWithList base class as its item
 * list.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.ydh.corp.o.vo.OutboundOrderVo;

import java.util.ArrayList;

public class OrderOutVo extends BaseVoWithList<OutboundOrderVo> {
	private static final long serialVersionUID = 1L;
	private ArrayList<OutboundOrderVo> listOrderOut;

	public ArrayList<OutboundOrderVo> getListOrderOut() {
		return listOrderOut;
	}

	public void setListOrderOut(ArrayList<OutboundOrderVo> listOrder) {
		this.listOrderOut = listOrder;
	}

	@Override
	protected ArrayList<OutboundOrderVo> buildItemList() {
		// Returns the stored list as is, which is null if setListOrderOut was never called.
		return getListOrderOut();
	}

}
