/*
 * Holds the list of picked images, created on first access so no method sees a null list.
 * existItem treats an item as present if it is equal to a stored one or if YDHImageItemVo.isSame
 * matches its path.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

import java.util.ArrayList;
import java.util.List;

public class YDHImageVo extends BaseVo {
	private static final long serialVersionUID = 1L;
	public ArrayList<YDHImageItemVo> itemList;
	/**
	 * Static, so these are shared by every instance rather than kept per list.
	 */
	public static int max = 0;
	public static List<String> uriList = new ArrayList<String>();
	
	public ArrayList<YDHImageItemVo> getItemList() {
		checkItemList();
		return itemList;
	}

	public void addItem(YDHImageItemVo imageItemVo) {
		checkItemList();
		itemList.add(imageItemVo);
	}

	private void checkItemList() {
		if (itemList == null) {
			itemList = new ArrayList<YDHImageItemVo>();
		}
	}

	public void deleteItem(YDHImageItemVo imageItemVo) {
		checkItemList();
		itemList.remove(imageItemVo);
	}
	
	/**
	 * Removes by index, unlike the overload above which removes the first equal element; an index
	 * outside 0..size-1 makes ArrayList throw.
	 */
	public void deleteItem(int location){
		checkItemList();
		itemList.remove(location);
	}

	public boolean existItem(YDHImageItemVo imageItemVo) {
		checkItemList();
		if (itemList.contains(imageItemVo)) {
			return true;
		}
		for (YDHImageItemVo imageItem : itemList) {
			if (imageItem.isSame(imageItemVo)) {
				return true;// 已存在
			}
		}
		return false;
	}

	public void clearAllItem() {
		checkItemList();
		itemList.removeAll(itemList);
	}

}
