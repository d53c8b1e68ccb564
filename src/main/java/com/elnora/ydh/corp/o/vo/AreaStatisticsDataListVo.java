/*
 * List holder of area sales rows; buildItemList returns a new, empty ArrayList of rows each time
 * it is called.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 区域销售排行的列表
 */
public class AreaStatisticsDataListVo extends BaseVoWithList<AreaStatisticsDataItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<AreaStatisticsDataItemVo> buildItemList() {
		return new ArrayList<AreaStatisticsDataItemVo>();
	}
}
