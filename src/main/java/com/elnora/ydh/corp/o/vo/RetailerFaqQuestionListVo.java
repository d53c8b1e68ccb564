/*
 * Question list in which the server's items array, set through setItems, becomes the item list of
 * BaseVoWithList via buildItemList.
 */
package com.elnora.ydh.corp.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 客户发给厂商的反馈问题列表，新的在前
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionListVo extends BaseVoWithList<RetailerFaqQuestionVo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled only through setItems; there is no getter, and buildItemList reads it.
	 */
	private ArrayList<RetailerFaqQuestionVo> items;

	public void setItems(ArrayList<RetailerFaqQuestionVo> items) {
		this.items = items;
	}

	/** 服务端没有给出时为空列表 */
	@Override
	protected ArrayList<RetailerFaqQuestionVo> buildItemList() {
		// Returns the deserialised list itself, not a copy, so changes to the item list also
		// change this field.
		return items == null ? new ArrayList<RetailerFaqQuestionVo>() : items;
	}
}
