/*
 * The response for one feedback question, with the question and its conversation as its data.
 */
package com.elnora.ydh.agents.o.vo;

import com.elnora.sdk.o.BaseWithDataSo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * A question with its answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionDetailVo extends BaseWithDataSo<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;

	/** 详情列表显示的对话 */
	@JsonIgnore
	public ArrayList<FaqQuestionVo> getItemList() {
		// With no data, a fresh empty list is returned. Otherwise the list is built by
		// FaqQuestionVo.getChatList, which also sets each entry's send or receive direction.
		return getData() == null ? new ArrayList<FaqQuestionVo>() : getData().getChatList();
	}
}
