/*
 * ViewPager that catches IllegalArgumentException from touch interception so the exception does
 * not escape.
 */
package com.quavanor.mobile.image.widget.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 图片缩放手势（多点触控）时ViewPager可能抛出IllegalArgumentException（pointerIndex out of range），
 * 这里忽略该异常
 */
public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		try {
			return super.onInterceptTouchEvent(ev);
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			// Returning false leaves the event to the pager's children, so the gesture goes on in
			// the page.
			return false;
		}
	}
}
