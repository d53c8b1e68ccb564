/*
 * Types the list layer: the model is read as a BaseVoWithList whose item list becomes the adapter
 * data. The final getViewItem bridge casts the parent's adapter to the typed InternalListAdapter
 * before calling the subclass's getViewItem. buildAdapter creates that typed adapter, so the casts
 * hold for adapters it builds.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;

import com.elnora.ydh.agents.o.vo.BaseVoWithList;

import java.util.ArrayList;

/**
 * 可下拉刷新、加载更多的列表，标明数据的类型：刷新得到 T(BaseVoWithList)，列表项为 I
 * <p>列表项由 getViewItem(…, InternalListAdapter) 生成，Adapter 取出的项都是 I
 */
public abstract class BaseListFragmentWithCore<T, I> extends BaseListFragmentWithLoadMore2 {

	@Override
	protected ArrayList<I> getListDataFromModel(Object model) {
		// Unchecked cast: a model that is not a BaseVoWithList throws ClassCastException here.
		return ((BaseVoWithList<I>) model).getItemList();
	}

	@Override
	protected InternalListAdapter buildAdapter(Object object) {
		InternalListAdapter internalListAdapter = new InternalListAdapter();
		// Filled from the object passed in, not from getModel.
		internalListAdapter.setListData(getListDataFromModel(object));
		return internalListAdapter;
	}

	@Override
	public InternalListAdapter getInternalListAdapter() {
		// The cast holds because buildAdapter creates this type.
		return (InternalListAdapter) super.getInternalListAdapter();
	}

	/**
	 * Final so subclasses implement only the typed overload below.
	 */
	@Override
	protected final View getViewItem(int position, View convertView, ViewGroup parent,
			BaseListFragmentWithCore2.InternalListAdapter internalListAdapter) {
		return getViewItem(position, convertView, parent, (InternalListAdapter) internalListAdapter);
	}

	protected abstract View getViewItem(int position, View convertView, ViewGroup parent,
			InternalListAdapter internalListAdapter);

	/**
	 * 列表项为 I 的Adapter
	 */
	public class InternalListAdapter extends BaseListFragmentWithCore2.InternalListAdapter {

		@Override
		public I getItem(int position) {
			// Generic casts are unchecked, so an item of the wrong type fails later, where it is
			// used as I.
			return (I) super.getItem(position);
		}

		@Override
		public I getItemById(long id) {
			return (I) super.getItemById(id);
		}

		@Override
		public ArrayList<I> getListData() {
			return super.getListData();
		}
	}
}
