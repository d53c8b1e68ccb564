/*
 * Carries the updated filter settings as data and, separately, a title string that subscribers
 * read alongside it; both start as null until set.
 */
package com.elnora.ydh.agents.event;

import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;

/**
 * com.elnora.ydh.agents.event.MoneyAccountBoardSettingUpdateEvent
 * <p/>
 * 收支明细筛选条件更新事件,title 为所选账户类型的名称
 */
public class MoneyAccountBoardSettingUpdateEvent extends BaseEventWithData<YjfMoneyAccountBoardSettingVo> {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
