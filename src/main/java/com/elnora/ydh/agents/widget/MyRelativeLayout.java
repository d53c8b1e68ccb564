/*
 * Layout that sorts height changes into three listener calls. For example, the first layout
 * reports an old height of 0 and calls init, a change from 1200 to 700 calls shorter, and a change
 * back to 1200 calls higher.
 */
package com.elnora.ydh.agents.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 高度变化时通知监听器（比如软键盘弹出时变矮，收起时变高）
 */
public class MyRelativeLayout extends RelativeLayout {

	private OnSizeChangedListener onSizeChangedListener;

	public MyRelativeLayout(Context context) {
		super(context);
	}

	public MyRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
		this.onSizeChangedListener = onSizeChangedListener;
	}

	/**
	 * 第一次有尺寸时为初始化，之后按高度比较变矮或变高
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (onSizeChangedListener == null) {
			return;
		}
		// An old height of 0 marks the first measured size. A change in width alone, with equal
		// heights, calls nothing.
		if (oldh == 0) {
			onSizeChangedListener.onSizeToInit();
		} else if (h < oldh) {
			onSizeChangedListener.onSizeToShorter();
		} else if (h > oldh) {
			onSizeChangedListener.onSizeToHigher();
		}
	}

	public interface OnSizeChangedListener {
		void onSizeToShorter();

		void onSizeToInit();

		void onSizeToHigher();
	}
}
