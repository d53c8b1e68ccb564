/*
 * Server reply whose data is one question; getItemList flattens it into the conversation order
 * that RetailerFaqQuestionVo.getChatList builds.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A retailer's question with its answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RetailerFaqQuestionDetailVo extends BaseWithDataSo<RetailerFaqQuestionVo> {

	private static final long serialVersionUID = 1L;

	/** 详情列表显示的对话 */
	@JsonIgnore
	public ArrayList<RetailerFaqQuestionVo> getItemList() {
		// Null data gives an empty list. The JsonIgnore on this getter keeps it out of serialised
		// output.
		return getData() == null ? new ArrayList<RetailerFaqQuestionVo>() : getData().getChatList();
	}
}
