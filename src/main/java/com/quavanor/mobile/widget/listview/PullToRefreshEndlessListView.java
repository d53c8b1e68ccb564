/*
 * Adds endless loading to the pull-to-refresh list. Reaching the last item calls the
 * OnLoadListener once, and the loading flag blocks further calls until the caller reports
 * completion. loadedAll stops loading after the final page, and a pull refresh clears it. The
 * caller must call onLoadCompleted or onLoadCompletedAll after every onLoad, or no further load is
 * triggered.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.quavanor.mobile.widget.OnLoadListener;

/**
 * 可下拉刷新、滑到底部自动加载更多的ListView。
 * 最后一项可见时调用OnLoadListener.onLoad，直到onLoadCompleted后才会再次调用；
 * onLoadCompletedAll后不再加载，直到下拉刷新。
 */
public class PullToRefreshEndlessListView extends PullToRefreshListView {
	private OnLoadListener onLoadListener;
	private boolean loading;
	private boolean loadedAll;

	public PullToRefreshEndlessListView(Context context) {
		super(context);
		init();
	}

	public PullToRefreshEndlessListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setOnLastItemVisibleListener(new PullToRefreshBase.OnLastItemVisibleListener() {
			@Override
			public void onLastItemVisible() {
				// Loading is also held back during a refresh, so that paging and reloading the
				// first page do not overlap.
				if (onLoadListener != null && !loading && !loadedAll && !isRefreshing()) {
					// The flag is set before the callback, so a listener that reports completion
					// synchronously still leaves loading false.
					loading = true;
					onLoadListener.onLoad();
				}
			}
		});
	}

	public void setOnLoadListener(OnLoadListener onLoadListener) {
		this.onLoadListener = onLoadListener;
	}

	/**
	 * 本次加载完成，还有更多
	 */
	public void onLoadCompleted() {
		loading = false;
	}

	/**
	 * 已全部加载
	 */
	public void onLoadCompletedAll() {
		loading = false;
		loadedAll = true;
	}

	/**
	 * 下拉刷新后重新从第一页开始，可以再加载更多
	 */
	@Override
	protected void onRefreshing(boolean doScroll) {
		// Only loadedAll is reset; a load still marked in progress keeps blocking until it is
		// reported complete.
		loadedAll = false;
		super.onRefreshing(doScroll);
	}
}
