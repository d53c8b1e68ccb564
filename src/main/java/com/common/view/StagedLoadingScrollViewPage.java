/*
 * The first page of a StagedLoadingSlidingView. It records where a touch starts and, on release,
 * switches the parent to its web page when the view can scroll no further down and the finger
 * moved up by more than the slide distance. Normal ScrollView handling always follows.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * StagedLoadingSlidingView的第一页：滚动到底后继续上拉进入第二页
 */
public class StagedLoadingScrollViewPage extends ScrollView {
	/**
	 * Y of the last ACTION_DOWN, used on ACTION_UP to measure the drag.
	 */
	private float downY;

	public StagedLoadingScrollViewPage(Context context) {
		super(context);
	}

	public StagedLoadingScrollViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// at the bottom and pulled up further
			if (!canScrollVertically(1) && downY - ev.getY() > StagedLoadingSlidingView.getSlideDistance(this)) {
				StagedLoadingSlidingView slidingView = StagedLoadingSlidingView.from(this);
				if (slidingView != null) {
					slidingView.showWebPage();
				}
			}
			break;
		default:
			break;
		}
		// Returned in every case, so the ScrollView still scrolls and flings as usual.
		return super.onTouchEvent(ev);
	}
}
