/*
 * Manages a ListView the way a ListFragment does. After initViews runs initViewListView, it binds
 * the list once, attaches the standard empty view and routes item clicks to onListItemClick with
 * the clicked item. An adapter set before the list exists is kept in mAdapter and attached when
 * the list is bound. onDestroyView drops the view references, so the next view is bound again.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 显示列表的碎片，用法同 Android 的 ListFragment
 * <p>列表默认是布局中的 android.R.id.list，空数据时显示 android.R.id.empty
 * <p>列表项点击时调用 onListItemClick
 */
public abstract class BaseListFragmentAndroid extends BaseFragment {

	/**
	 * Outlives the view: kept across onDestroyView and reattached by ensureList.
	 */
	private ListAdapter mAdapter;
	private ListView mList;
	protected TextView mStandardEmptyView;

	@Override
	public void initViews() {
		super.initViews();
		// Subclass setup runs before ensureList binds the list.
		initViewListView(getView());
		ensureList();
	}

	/**
	 * 初始化列表所在的View
	 */
	protected void initViewListView(View view) {
	}

	/**
	 * 布局中的列表
	 */
	protected ListView findListView(View root) {
		return (ListView) root.findViewById(android.R.id.list);
	}

	private void ensureList() {
		// Binds once per view; mList is cleared in onDestroyView so a new view is bound again.
		if (mList != null) {
			return;
		}
		View root = getView();
		// findListView may be overridden to use another list; a null result throws at
		// setOnItemClickListener.
		mList = findListView(root);
		mStandardEmptyView = (TextView) root.findViewById(android.R.id.empty);
		// Without android.R.id.empty the list has no empty view and mStandardEmptyView stays null.
		if (mStandardEmptyView != null) {
			mList.setEmptyView(mStandardEmptyView);
		}
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				onListItemClick((ListView) parent, v, position, id);
			}
		});
		// Attaches an adapter that was set before the list existed.
		if (mAdapter != null) {
			mList.setAdapter(mAdapter);
		}
	}

	@Override
	public void onDestroyView() {
		mList = null;
		mStandardEmptyView = null;
		super.onDestroyView();
	}

	/**
	 * 列表项被点击，默认交给带数据的 onListItemClick
	 * <p>position 为列表中的位置(包括列表头)
	 */
	public void onListItemClick(ListView l, View v, int position, long id) {
		// position includes header rows, and getItemAtPosition resolves it through the list's own
		// adapter, so headers are accounted for.
		onListItemClick(l, v, position, id, l.getItemAtPosition(position));
	}

	public void onListItemClick(ListView l, View v, int position, long id, Object item) {
	}

	public void setListAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		// Before the view exists only the field is set; ensureList attaches it later.
		if (mList != null) {
			mList.setAdapter(adapter);
		}
	}

	public ListAdapter getListAdapter() {
		return mAdapter;
	}

	public ListView getListView() {
		// Binds the list on demand; after onDestroyView getView() is null and this throws.
		ensureList();
		return mList;
	}

	/**
	 * 显示或隐藏列表(隐藏时看到的是列表后面的加载中)
	 */
	public void setListShown(boolean shown) {
		// INVISIBLE keeps the list's space in the layout.
		getListView().setVisibility(shown ? View.VISIBLE : View.INVISIBLE);
	}

	public void setEmptyText(CharSequence text) {
		// Requires an android.R.id.empty view in the layout; without one the field is null and
		// this throws.
		mStandardEmptyView.setText(text);
	}

	/**
	 * 数据改变后刷新列表
	 */
	public void notifyDataSetChanged() {
		// Adapters that are not a BaseAdapter are not notified.
		if (mAdapter instanceof BaseAdapter) {
			((BaseAdapter) mAdapter).notifyDataSetChanged();
		}
	}
}
