/*
 * An order's shipping records (logistics bills), listed as bill groups. buildItemList starts it as
 * an empty list.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 订单的出货记录(物流单)列表
 */
public class LogisticsBillListVo extends BaseVoWithList<LogisticsBillGroupItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<LogisticsBillGroupItemVo> buildItemList() {
		// A new empty list each time it is built.
		return new ArrayList<LogisticsBillGroupItemVo>();
	}
}
