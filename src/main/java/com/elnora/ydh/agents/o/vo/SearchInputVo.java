/*
 * buildItemList always returns a new empty list, so every record shown here has to be put in from
 * outside.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 搜索输入页的列表：与输入的词相近的搜索记录(最近搜索的在前)，由 setItemList 放入
 */
public class SearchInputVo extends BaseVoWithList<SearchRecordVo> {

	private static final long serialVersionUID = 1L;

	@Override
	protected ArrayList<SearchRecordVo> buildItemList() {
		return new ArrayList<SearchRecordVo>();
	}
}
