/*
 * Deserialization target for the list of money-account record types. Unknown JSON fields are
 * skipped, and itemList stays null if the payload omits it.
 */
package com.elnora.ydh.agents.o.vo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**流水记录类型列表*/
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoneyAccountTypeListDataVo extends BaseVo {

	private static final long serialVersionUID = 1L;
	
	private ArrayList<MoneyAccountTypeVo> itemList;

	public ArrayList<MoneyAccountTypeVo> getItemList() {
		return itemList;
	}

	public void setItemList(ArrayList<MoneyAccountTypeVo> itemList) {
		this.itemList = itemList;
	}
}
