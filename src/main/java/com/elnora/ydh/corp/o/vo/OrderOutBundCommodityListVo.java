/*
 * Wraps a list of outbound order detail items. The getter returns the field as held, which is null
 * until setItems is called.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;

public class OrderOutBundCommodityListVo extends BaseVo {

	public static final long serialVersionUID = 1L;

	private ArrayList<OutboundOrderDetailVo> items;

	public ArrayList<OutboundOrderDetailVo> getItems() {
		return items;
	}

	public void setItems(ArrayList<OutboundOrderDetailVo> items) {
		this.items = items;
	}

}
