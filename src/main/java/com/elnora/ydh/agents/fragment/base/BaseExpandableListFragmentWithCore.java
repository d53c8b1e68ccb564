/*
 * Drives a grouped list. onResume starts TaskRefresh when no model is held; its success stores the
 * model, rebuilds the adapter from getListDataFromModel and expands every group. Scrolling to the
 * last row starts TaskLoadMore, and the loadingMore and loadedAll flags keep it to one at a time
 * and stop it after a short page. The page result is handed to setModelAndViewMoreData. The
 * adapter calls getChildList on each group by reflection, so every group object needs that method
 * returning a List.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.quavanor.mobile.net.BaseAsyncTaskShowException;
import com.quavanor.mobile.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组显示的列表(布局中的 android.R.id.list 为 ExpandableListView)
 * <p>显示时还没有数据就在后台刷新(onRefreshInBackground)，滑到最后时加载更多(onLoadMoreInBackground)
 * <p>分组数据由 getListDataFromModel 取得，每组的子项是组的 getChildList()
 */
public abstract class BaseExpandableListFragmentWithCore extends BaseFragment {

	/**
	 * Null until the first refresh succeeds; isDataLoaded, and so onResume, use this to decide
	 * whether to refresh.
	 */
	private Object model;
	private ExpandableListView listView;
	private InternalListAdapter listAdapter;

	/** 已加载到第几页 */
	protected int pageIndex = 1;
	/**
	 * True while a load-more task runs; cleared in that task's onFinished.
	 */
	private boolean loadingMore;
	/**
	 * Set when a page returns fewer items than getPageSize; reset by each successful refresh.
	 */
	private boolean loadedAll;

	@Override
	public void initViews() {
		super.initViews();
		// android.R.id.list must be an ExpandableListView, or this cast throws.
		listView = (ExpandableListView) findViewById(android.R.id.list);
		listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
				return onChildItemClick(parent, v, groupPosition, childPosition, id);
			}
		});
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Fires when the last row is visible, e.g. 15 first + 6 visible >= 20 total; it
				// needs an adapter and a non-empty list, so an empty list never asks for more.
				if (listAdapter != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					onLoadMore();
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes only when no model is held, so returning to the screen keeps data already
		// loaded.
		if (!isDataLoaded()) {
			toRefreshView();
		}
	}

	@Override
	public void toRefreshView() {
		executeTask(new TaskRefresh());
	}

	@Override
	public boolean isDataLoaded() {
		return model != null;
	}

	protected Object getModel() {
		return model;
	}

	protected int getPageSize() {
		// With 20 per page, a load-more result of fewer than 20 items marks the list as complete.
		return 20;
	}

	protected int getNextPage() {
		// pageIndex counts pages already loaded and is reset to 1 by each refresh, so after a
		// refresh this returns 2.
		return pageIndex + 1;
	}

	public ExpandableListView getListView() {
		return listView;
	}

	public InternalListAdapter getListAdapter() {
		return listAdapter;
	}

	public void notifyDataSetChanged() {
		// Does nothing before the first refresh has created the adapter.
		if (listAdapter != null) {
			listAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 展开 from 到 to(包括)的组
	 */
	protected void expandGroupByScope(int from, int to) {
		// A negative from is clamped to 0, while to is used unchecked; with no groups to is -1 and
		// nothing expands.
		for (int i = Math.max(from, 0); i <= to; i++) {
			listView.expandGroup(i);
		}
	}

	/**
	 * 同时更新Model层和View层，全部组展开
	 */
	public void toUpdateModelAndView(Object data) {
		model = data;
		// A new adapter replaces the old one on every call.
		listAdapter = new InternalListAdapter(getListDataFromModel());
		listView.setAdapter(listAdapter);
		// Expands groups 0 through count-1; e.g. 3 groups expands 0, 1 and 2.
		expandGroupByScope(0, listAdapter.getGroupCount() - 1);
	}

	/**
	 * 列表中的一项有了新数据，子类替换并刷新
	 */
	public void toUpdateViewItem(Object object) {
	}

	private void onLoadMore() {
		// Skips while a load runs or after a short page, so repeated scroll callbacks don't start
		// duplicate tasks.
		if (!loadingMore && !loadedAll) {
			// Set before the task starts, so scroll callbacks in the meantime are ignored.
			loadingMore = true;
			executeTask(new TaskLoadMore());
		}
	}

	protected abstract Object onRefreshInBackground();

	protected abstract Object onLoadMoreInBackground();

	/**
	 * 加载更多得到的数据，子类合并到列表中
	 */
	protected void setModelAndViewMoreData(Object moreData) {
	}

	/**
	 * 分组的列表
	 */
	protected abstract ArrayList getListDataFromModel();

	public abstract View getGroupItemView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent,
			InternalListAdapter listAdapter);

	public abstract View getChildItemView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent, InternalListAdapter listAdapter);

	/**
	 * Returning false leaves the child click unhandled.
	 */
	protected boolean onChildItemClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		return false;
	}

	/**
	 * 刷新：显示加载中，成功后从第一页重新计数并显示内容，失败时提示异常并显示加载失败
	 */
	private class TaskRefresh extends BaseAsyncTaskShowException {
		/**
		 * Filled on the background thread and read in onSuccess.
		 */
		private Object data;

		public TaskRefresh() {
			super(getActivity());
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showLoading();
		}

		@Override
		protected boolean doInBackground() throws Exception {
			// The result is only stored here; getListDataFromModel decides how to read it.
			data = onRefreshInBackground();
			return true;
		}

		@Override
		protected void onSuccess() {
			// A refresh restarts paging, so an earlier short page no longer blocks loading more.
			pageIndex = 1;
			loadedAll = false;
			toUpdateModelAndView(data);
			showContent();
		}

		@Override
		protected void onFailed() {
			// The model is left unchanged when the refresh fails.
			super.onFailed();
			showError();
		}
	}

	/**
	 * 加载下一页：有数据时页码加一，不满一页时不再加载
	 */
	private class TaskLoadMore extends BaseAsyncTaskShowException {
		private Object moreData;

		public TaskLoadMore() {
			super(getActivity());
		}

		@Override
		protected boolean doInBackground() throws Exception {
			moreData = onLoadMoreInBackground();
			return true;
		}

		@Override
		protected void onSuccess() {
			// Only a List is counted; any other result, including null, counts as size 0.
			int size = moreData instanceof List ? ((List<?>) moreData).size() : 0;
			if (size > 0) {
				// The page index moves only when items arrived; e.g. 20 items from page 1 give
				// pageIndex 2 and loadedAll false, 7 items give pageIndex 2 and loadedAll true,
				// and 0 items keep pageIndex and set loadedAll.
				pageIndex++;
			}
			loadedAll = size < getPageSize();
			// Called even for an empty result; merging is left to the subclass.
			setModelAndViewMoreData(moreData);
		}

		@Override
		protected void onFinished() {
			// Cleared here so the next scroll to the end can start another load.
			loadingMore = false;
			super.onFinished();
		}
	}

	/**
	 * 分组的Adapter：组为 listData 中的项，子项为组的 getChildList()
	 */
	public class InternalListAdapter extends BaseExpandableListAdapter {
		/**
		 * Never null: a null list is replaced by an empty one.
		 */
		private ArrayList listData;

		protected InternalListAdapter(ArrayList listData) {
			this.listData = listData == null ? new ArrayList() : listData;
		}

		public ArrayList getListData() {
			return listData;
		}

		private List<?> getChildList(int groupPosition) {
			// Calls getChildList through reflection on every call, so counts and items follow the
			// group's current list; a null child list makes getChildrenCount throw.
			return (List<?>) BeanUtils.invokeMethod(getGroup(groupPosition), "getChildList");
		}

		@Override
		public int getGroupCount() {
			return listData.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return getChildList(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return listData.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return getChildList(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Ids are plain positions, which is why hasStableIds returns false.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			return getGroupItemView(groupPosition, isExpanded, convertView, parent, this);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			return getChildItemView(groupPosition, childPosition, isLastChild, convertView, parent, this);
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			// Every child is selectable, so child clicks reach onChildItemClick.
			return true;
		}
	}
}
