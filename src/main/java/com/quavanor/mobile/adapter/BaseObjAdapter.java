/*
 * Keeps adapter rows in one ArrayList and calls notifyDataSetChanged after every change that
 * alters it. A row id is found by reflection: a public getId() returning a number gives that
 * value, otherwise the row's position. Lookups and replacement by id scan all rows linearly,
 * calling getItemId on each row.
 */
package com.quavanor.mobile.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 以对象列表为数据的Adapter，子类只需实现getView。
 * 行id：列表项有getId()（如IAdapterData）时为其id，否则为位置。
 */
public abstract class BaseObjAdapter<T> extends BaseAdapter {
	/**
	 * Never null: setListData replaces a null argument with an empty list.
	 */
	private ArrayList<T> listData = new ArrayList<T>();

	public ArrayList<T> getListData() {
		return listData;
	}

	/**
	 * 替换全部数据并刷新，null时为空列表；传入的ArrayList即为Adapter的数据，调用方对它的增删在刷新后可见
	 */
	public void setListData(List<T> listData) {
		// Only an ArrayList is kept as is; any other List is copied, so later changes to it are
		// not seen.
		this.listData = listData instanceof ArrayList ? (ArrayList<T>) listData
				: listData == null ? new ArrayList<T>() : new ArrayList<T>(listData);
		notifyDataSetChanged();
	}

	/**
	 * 追加数据并刷新
	 */
	public void addListData(List<T> moreData) {
		// A null moreData still triggers a refresh.
		if (moreData != null) {
			listData.addAll(moreData);
		}
		notifyDataSetChanged();
	}

	/**
	 * Throws IndexOutOfBoundsException from ArrayList when index is outside 0..size.
	 */
	public void addItem(int index, T item) {
		listData.add(index, item);
		notifyDataSetChanged();
	}

	/**
	 * 用item替换id相同的列表项（没有时什么都不做）
	 */
	public void replaceItem(T item) {
		// An item without a numeric id looks up -1, which no position-based row id can equal, so
		// nothing is replaced.
		int index = indexOfId(getId(item, -1));
		if (index >= 0) {
			listData.set(index, item);
			notifyDataSetChanged();
		}
	}

	public void deleteItem(T item) {
		// Removes only the first element equal to item, and refreshes only if one was found.
		if (listData.remove(item)) {
			notifyDataSetChanged();
		}
	}

	/**
	 * Returns the first row whose id matches, or null.
	 */
	public T getItemById(long id) {
		int index = indexOfId(id);
		return index >= 0 ? listData.get(index) : null;
	}

	/**
	 * getItemId is called per row, so each comparison involves one reflective getId call.
	 */
	private int indexOfId(long id) {
		for (int i = 0; i < listData.size(); i++) {
			if (getItemId(i) == id) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public T getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the fallback id, e.g. row 3 without getId has id 3.
		return getId(getItem(position), position);
	}

	private long getId(T item, long defaultId) {
		try {
			// getMethod finds only public methods, so a non-public getId throws and the default is
			// used.
			Object id = item.getClass().getMethod("getId").invoke(item);
			// A null or non-numeric id also falls back to the default.
			if (id instanceof Number) {
				return ((Number) id).longValue();
			}
		} catch (Exception e) {
			// 没有公开的getId()：以位置为行id
		}
		return defaultId;
	}
}
