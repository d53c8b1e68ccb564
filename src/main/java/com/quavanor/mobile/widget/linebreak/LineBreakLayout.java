/*
 * Lays children out in left-to-right rows, wrapping to a new row when the next child's margin box
 * would pass the content width. onMeasure and onLayout run the same wrapping walk: the first
 * totals the size, and the second places children using the sizes measured before. Both must keep
 * identical rules, or children land outside the measured area. GONE children are skipped in both
 * passes, and the layout-params overrides ensure every child carries MarginLayoutParams, which
 * both passes cast to.
 */
package com.quavanor.mobile.widget.linebreak;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 自动换行的布局（标签等）：子View从左到右排列，一行放不下时换到下一行。子View间距由其margin决定。
 */
public class LineBreakLayout extends ViewGroup {

	public LineBreakLayout(Context context) {
		super(context);
	}

	public LineBreakLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Content width available for rows. Under an UNSPECIFIED spec the size may be 0, which
		// makes each child after the first start a new row.
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		int usedWidth = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			// Measures each child against the parent's full specs minus its own margins; no width
			// is reserved for children already on the row.
			measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			// The x > 0 test keeps a child wider than the row on the current empty row instead of
			// leaving a blank row above it. For example, with maxWidth 100 and children 60 and 50
			// wide, the second gives 110, so it starts row two at x 0 and y grows by row one's
			// height.
			if (x > 0 && x + childWidth > maxWidth) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			x += childWidth;
			// usedWidth tracks the widest row so far, so a wrap_content layout shrinks to its
			// content.
			usedWidth = Math.max(usedWidth, x);
			lineHeight = Math.max(lineHeight, childHeight);
		}
		// resolveSize honours the parent's spec: EXACTLY uses the given size, AT_MOST caps the
		// content size, and UNSPECIFIED takes the content size.
		int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
		// y covers all finished rows, and lineHeight adds the height of the last row.
		int height = resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// The width comes from the final bounds rather than the measure spec, so if they differ
		// from onMeasure the rows may break at other children.
		int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
		int x = 0;
		int y = 0;
		int lineHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
			int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
			if (x > 0 && x + childWidth > maxWidth) {
				x = 0;
				y += lineHeight;
				lineHeight = 0;
			}
			// Row origin plus padding plus the child's own left margin; the right margin only
			// advances x.
			int left = getPaddingLeft() + x + lp.leftMargin;
			int top = getPaddingTop() + y + lp.topMargin;
			// Children are top-aligned within a row, so a shorter child leaves space below it.
			child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
			x += childWidth;
			lineHeight = Math.max(lineHeight, childHeight);
		}
	}

	@Override
	protected LayoutParams generateDefaultLayoutParams() {
		return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new MarginLayoutParams(getContext(), attrs);
	}

	@Override
	protected LayoutParams generateLayoutParams(LayoutParams p) {
		// Existing margins are copied when the incoming params already have them; otherwise only
		// width and height carry over.
		return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
	}

	@Override
	protected boolean checkLayoutParams(LayoutParams p) {
		// Rejecting plain LayoutParams makes ViewGroup convert them through generateLayoutParams,
		// which keeps the casts in onMeasure and onLayout valid.
		return p instanceof MarginLayoutParams;
	}
}
