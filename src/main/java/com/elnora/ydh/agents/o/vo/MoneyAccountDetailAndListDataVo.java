/*
 * Holds a list of MoneyAccountDetailAndListVo records read from JSON, ignoring unknown fields. The
 * list stays null until setItemList is called or the payload supplies it.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.o.po.BasePo;

import java.util.ArrayList;

/**流水记录详细信息 vos*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountDetailAndListDataVo extends BasePo {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<MoneyAccountDetailAndListVo> itemList;

	public ArrayList<MoneyAccountDetailAndListVo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<MoneyAccountDetailAndListVo> itemList) {
		this.itemList = itemList;
	}

}
