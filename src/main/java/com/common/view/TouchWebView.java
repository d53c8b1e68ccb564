/*
 * A WebView that, on every touch event it gets, asks its parents not to intercept, so drags inside
 * it scroll the page and not the container.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 放在可滚动容器中的WebView：触摸时不让父容器拦截，由WebView自己处理滑动
 */
public class TouchWebView extends WebView {

	public TouchWebView(Context context) {
		super(context);
	}

	public TouchWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public TouchWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getParent() != null) {
			// Asked on every event because a ViewGroup clears this request when a new gesture
			// begins; the request is passed on up to all ancestors.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onTouchEvent(event);
	}
}
