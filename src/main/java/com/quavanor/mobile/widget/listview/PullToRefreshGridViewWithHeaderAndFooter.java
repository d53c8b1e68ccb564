/*
 * Puts a header-and-footer grid inside the pull-to-refresh adapter-view base, giving the grid
 * vertical pull-to-refresh. The base class calls createRefreshableView to obtain the inner grid.
 * The inner class routes empty-view calls through the wrapper and reports over-scroll so the
 * framework can show its overscroll effect.
 */
package com.quavanor.mobile.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

/**
 * 可下拉刷新、可加头部和尾部View的GridView（同PullToRefreshGridView）
 */
public class PullToRefreshGridViewWithHeaderAndFooter extends PullToRefreshAdapterViewBase<GridViewWithHeaderAndFooter> {

	public PullToRefreshGridViewWithHeaderAndFooter(Context context) {
		super(context);
	}

	public PullToRefreshGridViewWithHeaderAndFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		// Vertical only, and final so that subclasses cannot change the pull direction.
		return Orientation.VERTICAL;
	}

	@Override
	protected final GridViewWithHeaderAndFooter createRefreshableView(Context context, AttributeSet attrs) {
		GridViewWithHeaderAndFooter gv = new InternalGridView(context, attrs);
		gv.setId(R.id.gridview);
		return gv;
	}

	class InternalGridView extends GridViewWithHeaderAndFooter implements EmptyViewMethodAccessor {

		public InternalGridView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			// Outside calls are redirected to the wrapper, while setEmptyViewInternal reaches the
			// grid's own implementation. Keeping the two paths apart stops the wrapper and grid
			// from calling each other endlessly.
			PullToRefreshGridViewWithHeaderAndFooter.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}

		@Override
		protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
				int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
			// The grid's own over-scroll result is kept and returned unchanged. The helper
			// receives its arguments in the order deltaX, scrollX, deltaY, scrollY, which differs
			// from this method's order.
			final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX,
					scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
			OverscrollHelper.overScrollBy(PullToRefreshGridViewWithHeaderAndFooter.this, deltaX, scrollX, deltaY, scrollY,
					isTouchEvent);
			return returnValue;
		}
	}
}
