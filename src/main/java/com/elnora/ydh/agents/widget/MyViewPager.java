/*
 * ViewPager whose swipe handling can be switched off. With noScroll set, both touch hooks return
 * false without consulting ViewPager, so touches are left to the child pages.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可禁止手指滑动翻页的 ViewPager
 */
public class MyViewPager extends ViewPager {

	private boolean noScroll = false;

	public MyViewPager(Context context) {
		super(context);
	}

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Takes effect from the next touch event and can be toggled at any time.
	 */
	public void setNoScroll(boolean noScroll) {
		this.noScroll = noScroll;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return !noScroll && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return !noScroll && super.onTouchEvent(event);
	}
}
