/*
 * List wrapper whose buildItemList gives BaseVoWithList a new empty list of monthly rows.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 月度销售的列表
 */
public class MonthStatisticsDataListVo extends BaseVoWithList<MonthStatisticsDataItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<MonthStatisticsDataItemVo> buildItemList() {
		return new ArrayList<MonthStatisticsDataItemVo>();
	}
}
