/*
 * Base for view objects that carry a list, which the subclass builds on the first read and this
 * class then caches.
 */
package com.elnora.ydh.agents.o.vo;

import java.util.ArrayList;

/**
 * 表现层所使用的Vo
 */
public abstract class BaseVoWithList<I> extends BaseVo {
	private static final long serialVersionUID = 1L;

	private ArrayList<I> itemList;

	public ArrayList<I> getItemList() {
		// buildItemList runs whenever the cache is null, so a subclass that returns null is asked
		// again on the next call, and setItemList(null) forces a rebuild.
		if (itemList == null) {
			itemList = buildItemList();
		}
		return itemList;
	}

	public void setItemList(ArrayList<I> itemList) {
		this.itemList = itemList;
	}

	/**
	 * itemList 为空时，首次获取列表用这个方法构建
	 */
	protected abstract ArrayList<I> buildItemList();
}
