/*
 * Scrolls its items horizontally inside a single LinearLayout that is the only direct child of the
 * scroll view. Items come from a ListAdapter, and every item view is rebuilt from scratch when the
 * adapter is set or reports a change through the observer.
 */
package com.elnora.ydh.corp.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向滚动的列表：列表项由 adapter 生成，数据变化(notifyDataSetChanged)时重建
 */
public class HorizontalListView extends HorizontalScrollView {

	/**
	 * HorizontalScrollView accepts only one direct child, so all item views go into this row.
	 */
	private final LinearLayout container;
	private ListAdapter adapter;

	/**
	 * Both a change and an invalidation trigger a full rebuild.
	 */
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}

		@Override
		public void onInvalidated() {
			rebuild();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			// Detaching from the old adapter stops its changes from rebuilding this view after it
			// is replaced.
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Runs even when the adapter is null, clearing the old item views.
		rebuild();
	}

	private void rebuild() {
		container.removeAllViews();
		if (adapter == null) {
			return;
		}
		for (int i = 0; i < adapter.getCount(); i++) {
			// Passing null as convertView means no views are recycled, so each rebuild creates an
			// item view for every position at once.
			container.addView(adapter.getView(i, null, container));
		}
	}
}
