/*
 * Feedback questions, newest first, supplied through setItems. addItem puts new questions at the
 * front, and updateItem replaces entries by id.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * 反馈问题列表，新的在前
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqQuestionListVo extends BaseVoWithList<FaqQuestionVo> {

	private static final long serialVersionUID = 1L;

	private ArrayList<FaqQuestionVo> items;

	public void setItems(ArrayList<FaqQuestionVo> items) {
		this.items = items;
	}

	/** 服务端没有给出时为空列表 */
	@Override
	protected ArrayList<FaqQuestionVo> buildItemList() {
		return items == null ? new ArrayList<FaqQuestionVo>() : items;
	}

	/** 新建的问题放在最前 */
	public void addItem(FaqQuestionVo item) {
		// Index 0 puts the new question above all older ones.
		getItemList().add(0, item);
	}

	/** 用item替换id相同的问题 */
	public void updateItem(FaqQuestionVo item) {
		ArrayList<FaqQuestionVo> itemList = getItemList();
		for (int i = 0; i < itemList.size(); i++) {
			// Every entry with a matching id is replaced, not just the first. Entries with a null
			// id are skipped.
			if (itemList.get(i).getId() != null && itemList.get(i).getId().equals(item.getId())) {
				itemList.set(i, item);
			}
		}
	}
}
