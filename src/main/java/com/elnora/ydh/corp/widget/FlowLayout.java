/*
 * Lays children out left to right and starts a new row when the next child would pass the inner
 * width. onMeasure and onLayout run the same wrapping walk over visible children, so the rows
 * found while measuring are the rows laid out. Both setters store the gap and call requestLayout
 * to redo both passes.
 */
package com.elnora.ydh.corp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局：子View从左到右排列，一行放不下时换行，子View之间留出水平/垂直间距(像素)
 */
public class FlowLayout extends ViewGroup {

	/**
	 * Gap in pixels added after each child in a row.
	 */
	private int horizontalSpace;
	/**
	 * Gap in pixels added between rows.
	 */
	private int verticalSpace;

	public FlowLayout(Context context) {
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHorizontalSpace(int horizontalSpace) {
		this.horizontalSpace = horizontalSpace;
		requestLayout();
	}

	public void setVerticalSpace(int verticalSpace) {
		this.verticalSpace = verticalSpace;
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Inner width available to a row, excluding left and right padding.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// GONE children take no space and add no gap.
			if (child.getVisibility() == GONE) {
				continue;
			}
			measureChild(child, widthMeasureSpec, heightMeasureSpec);
			// The x > 0 guard keeps a child that is wider than the row on the current row when it
			// is first, instead of leaving an empty row, e.g. maxWidth 300, widths 100 and 100
			// with gap 10 fit at x 0 and 110, then a 120-wide child at x 220 gives 340 > 300 and
			// wraps.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpace;
				lineHeight = 0;
			}
			// Taken before the gap is added, so the trailing gap of a row does not count toward
			// the width.
			usedWidth = Math.max(usedWidth, x + child.getMeasuredWidth());
			x += child.getMeasuredWidth() + horizontalSpace;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// The last row's height is added here because rows only add their height to y when a wrap
		// happens.
		int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Must match the wrap test in onMeasure exactly, otherwise children would land on
			// different rows than were measured.
			if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
				x = 0;
				y += lineHeight + verticalSpace;
				lineHeight = 0;
			}
			int left = getPaddingLeft() + x;
			int top = getPaddingTop() + y;
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += child.getMeasuredWidth() + horizontalSpace;
			lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
		}
	}
}
