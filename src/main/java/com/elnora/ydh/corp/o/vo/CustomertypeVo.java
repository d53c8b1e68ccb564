/*
 * List wrapper for customer levels; buildItemList gives BaseVoWithList a new empty list of
 * CorpCustomerTypeVo.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 客户级别列表，供级别选择界面使用
 */
public class CustomertypeVo extends BaseVoWithList<CorpCustomerTypeVo> {
	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<CorpCustomerTypeVo> buildItemList() {
		return new ArrayList<CorpCustomerTypeVo>();
	}
}
