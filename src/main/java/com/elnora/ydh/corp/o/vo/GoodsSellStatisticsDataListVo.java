/*
 * List wrapper whose buildItemList gives BaseVoWithList a new empty list of ranking rows.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 商品销售排行的列表
 */
public class GoodsSellStatisticsDataListVo extends BaseVoWithList<GoodsSellStatisticsDataItemVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<GoodsSellStatisticsDataItemVo> buildItemList() {
		return new ArrayList<GoodsSellStatisticsDataItemVo>();
	}
}
