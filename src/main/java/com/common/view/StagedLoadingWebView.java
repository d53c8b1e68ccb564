/*
 * The second page of a StagedLoadingSlidingView. It records where a touch starts and, on release,
 * switches the parent back to the first page when the web content is at its top and the finger
 * moved down by more than the slide distance.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * StagedLoadingSlidingView的第二页：在顶部继续下拉回到第一页
 */
public class StagedLoadingWebView extends WebView {
	private float downY;

	public StagedLoadingWebView(Context context) {
		super(context);
	}

	public StagedLoadingWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			// at the top and pulled down further
			if (!canScrollVertically(-1) && ev.getY() - downY > StagedLoadingSlidingView.getSlideDistance(this)) {
				StagedLoadingSlidingView slidingView = StagedLoadingSlidingView.from(this);
				if (slidingView != null) {
					slidingView.showScrollPage();
				}
			}
			break;
		default:
			break;
		}
		// Returned in every case, so the WebView still scrolls and handles links as usual.
		return super.onTouchEvent(ev);
	}
}
