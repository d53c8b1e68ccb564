/*
 * A page of customer rows; buildItemList gives BaseVoWithList a new empty list typed to
 * CorpCustomerVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 客户（零售商）列表的一页
 */
public class CorpRetailerVo extends BaseVoWithList<CorpCustomerVo> {
	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<CorpCustomerVo> buildItemList() {
		return new ArrayList<CorpCustomerVo>();
	}
}
