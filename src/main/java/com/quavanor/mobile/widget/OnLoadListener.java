/*
 * Callback that a list view invokes to request the next batch of items.
 */
package com.quavanor.mobile.widget;

/**
 * 列表滑到底部时加载更多
 */
public interface OnLoadListener {
	void onLoad();
}
