/*
 * Typed list of customer order ranking rows, with the row type bound to
 * RetailerOrderStatisticsDataItemVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 客户订货排行的列表
 */
public class RetailerOrderStatisticsDataListVo extends BaseVoWithList<RetailerOrderStatisticsDataItemVo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Gives BaseVoWithList a new, empty ArrayList typed for ranking rows.
	 */
	@Override
	protected ArrayList<RetailerOrderStatisticsDataItemVo> buildItemList() {
		return new ArrayList<RetailerOrderStatisticsDataItemVo>();
	}
}
