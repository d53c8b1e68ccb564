/*
 * A quantity stepper made of a minus button, a number and a plus button, built in code in the
 * constructor. Button clicks move the quantity by one between the fixed minimum 0 and maxQuantity,
 * or report that a limit was hit without changing it. All changes go through changeQuantity, which
 * updates the number text and notifies the listener.
 */
package com.elnora.ydh.corp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量加减控件：减号、数量、加号，数量在 0 到最大值之间
 * <p>超出范围时不改变数量，只通知 onLimitMinReached / onLimitMaxReached；点击数量时调用 quantityClickListener(如输入数量)
 */
public class QuantityView extends LinearLayout {

	/**
	 * Receives both successful changes and presses that hit a limit.
	 */
	public interface OnQuantityChangeListener {
		/** programmatically 为 true 表示由 setQuantity 改变，而不是用户点了加减 */
		void onQuantityChanged(int newQuantity, boolean programmatically);

		/**
		 * Called when minus is pressed at quantity 0.
		 */
		void onLimitMinReached();

		/**
		 * Called when plus is pressed at maxQuantity.
		 */
		void onLimitMaxReached();
	}

	/**
	 * Starts at 0, which the constructor shows right away.
	 */
	private int quantity;
	/**
	 * Defaults to Integer.MAX_VALUE, so plus is effectively unbounded until setMaxQuantity is
	 * called.
	 */
	private int maxQuantity = Integer.MAX_VALUE;
	private final int minQuantity = 0;
	private OnQuantityChangeListener onQuantityChangeListener;
	private final TextView tvQuantity;

	public QuantityView(Context context) {
		this(context, null);
	}

	public QuantityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		Button btnMinus = new Button(context);
		btnMinus.setText("-");
		tvQuantity = new TextView(context);
		tvQuantity.setGravity(Gravity.CENTER);
		// Minimum width of 48 dp, converted to pixels with the display density.
		tvQuantity.setMinWidth((int) (48 * getResources().getDisplayMetrics().density));
		Button btnPlus = new Button(context);
		btnPlus.setText("+");
		addView(btnMinus);
		addView(tvQuantity);
		addView(btnPlus);
		btnMinus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// At quantity 0 the listener gets onLimitMinReached and the quantity stays 0.
				if (quantity - 1 < minQuantity) {
					if (onQuantityChangeListener != null) {
						onQuantityChangeListener.onLimitMinReached();
					}
				} else {
					changeQuantity(quantity - 1, false);
				}
			}
		});
		btnPlus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With maxQuantity 5 and quantity 5, plus reports onLimitMaxReached and keeps 5.
				if (quantity + 1 > maxQuantity) {
					if (onQuantityChangeListener != null) {
						onQuantityChangeListener.onLimitMaxReached();
					}
				} else {
					changeQuantity(quantity + 1, false);
				}
			}
		});
		tvQuantity.setText(String.valueOf(quantity));
	}

	/**
	 * Single place where the quantity changes, so the text and the listener stay in step with the
	 * field.
	 */
	private void changeQuantity(int newQuantity, boolean programmatically) {
		quantity = newQuantity;
		tvQuantity.setText(String.valueOf(quantity));
		if (onQuantityChangeListener != null) {
			onQuantityChangeListener.onQuantityChanged(quantity, programmatically);
		}
	}

	/**
	 * The value is applied without a range check, because the min and max checks run only in the
	 * button handlers, and the listener gets programmatically = true.
	 */
	public void setQuantity(int quantity) {
		changeQuantity(quantity, true);
	}

	/**
	 * Does not change the current quantity, even if it is now above the new maximum.
	 */
	public void setMaxQuantity(int maxQuantity) {
		this.maxQuantity = maxQuantity;
	}

	/**
	 * The listener is attached to the number text, not to the buttons.
	 */
	public void setQuantityClickListener(View.OnClickListener onClickListener) {
		tvQuantity.setOnClickListener(onClickListener);
	}

	public void setOnQuantityChangeListener(OnQuantityChangeListener onQuantityChangeListener) {
		this.onQuantityChangeListener = onQuantityChangeListener;
	}
}
