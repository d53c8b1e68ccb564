/*
 * Backs a paged list inside a pull-to-refresh list view. The view is found and wired up during
 * list setup, and both an explicit refresh and a pull gesture reset pageIndex to 1 before
 * reloading. A pull runs a quiet refresh task whose finish collapses the pull header, and
 * getNextPage gives the page number to request next.
 */
package com.elnora.ydh.agents.fragment.base;

import android.view.View;
import android.widget.ListView;

import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.quavanor.mobile.widget.listview.PullToRefreshEndlessListView;

/**
 * 可下拉刷新的列表：列表是布局中的 R.id.ptrListView
 * <p>刷新、下拉时重新加载第一页，pageIndex 为已加载的页数
 */
public abstract class BaseListFragmentWithPullToRefresh2 extends BaseListFragmentWithCore3
		implements PullToRefreshBase.OnRefreshListener<ListView> {

	protected PullToRefreshEndlessListView ptrListView;

	/**
	 * 已加载到第几页
	 */
	protected int pageIndex = 1;

	@Override
	protected void initViewListView(View view) {
		super.initViewListView(view);
		ptrListView = (PullToRefreshEndlessListView) view.findViewById(R.id.ptrListView);
		AppHelper.initPullToRefreshHeader(ptrListView);
		ptrListView.setOnRefreshListener(this);
	}

	@Override
	protected ListView findListView(View root) {
		// Needs ptrListView to have been assigned in initViewListView first, or this dereferences
		// null.
		return ptrListView.getRefreshableView();
	}

	/**
	 * 刷新从第一页重新计数
	 */
	@Override
	protected void executeTaskRefresh() {
		pageIndex = 1;
		super.executeTaskRefresh();
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageIndex = 1;
		executeTask(new TaskPullToRefresh());
	}

	/**
	 * 当前(已加载到的)页码
	 */
	protected int getCurrentPage() {
		return pageIndex;
	}

	/**
	 * 下一页的页码
	 */
	protected int getNextPage() {
		// Example: with three pages loaded, pageIndex is 3 and this returns 4.
		return pageIndex + 1;
	}

	/**
	 * 下拉刷新：静默加载，结束后收起下拉头
	 */
	protected class TaskPullToRefresh extends TaskRefreshQuiet {
		@Override
		protected void onFinished() {
			super.onFinished();
			ptrListView.onRefreshComplete();
		}
	}
}
