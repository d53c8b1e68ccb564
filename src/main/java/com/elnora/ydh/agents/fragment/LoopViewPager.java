/*
 * A ViewPager whose swiping can be switched off. While isCanScroll is false it neither intercepts
 * nor handles touches, and setCurrentItem still changes pages.
 */
package com.elnora.ydh.agents.fragment;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播用的ViewPager：可关闭手指滑动（只有一页时）
 */
public class LoopViewPager extends ViewPager {

	private boolean isCanScroll = true;

	public LoopViewPager(Context context) {
		super(context);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsCanScroll(boolean isCanScroll) {
		this.isCanScroll = isCanScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// super runs only when scrolling is allowed, so a disabled pager never starts a drag.
		return isCanScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return isCanScroll && super.onTouchEvent(ev);
	}
}
