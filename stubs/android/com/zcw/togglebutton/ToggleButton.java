// Stand-in for the zcw ToggleButton switch widget: an on/off switch that flips when tapped and tells its OnToggleChanged listener.
package com.zcw.togglebutton;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ToggleButton extends View {

	private static final int ON_COLOR = 0xFF4EBB7F;
	private static final int OFF_BORDER_COLOR = 0xFFDADBDA;
	private static final int OFF_COLOR = 0xFFFFFFFF;
	private static final int SPOT_COLOR = 0xFFFFFFFF;

	private boolean toggleOn;
	private OnToggleChanged listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF rect = new RectF();

	public interface OnToggleChanged {
		void onToggle(boolean on);
	}

	public ToggleButton(Context context) {
		this(context, null);
	}

	public ToggleButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toggle();
			}
		});
	}

	/** A tap: flips the state and tells the listener. */
	public void toggle() {
		toggleOn = !toggleOn;
		invalidate();
		if (listener != null) {
			listener.onToggle(toggleOn);
		}
	}

	/** Sets the state without telling the listener. */
	public void setToggleOn() {
		toggleOn = true;
		invalidate();
	}

	/** Sets the state without telling the listener. */
	public void setToggleOff() {
		toggleOn = false;
		invalidate();
	}

	public void setOnToggleChanged(OnToggleChanged onToggleChanged) {
		listener = onToggleChanged;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
				resolveSize((int) (30 * density), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float w = getWidth();
		float h = getHeight();
		float radius = h / 2;
		float border = Math.max(2, h / 15);
		rect.set(0, 0, w, h);
		paint.setColor(toggleOn ? ON_COLOR : OFF_BORDER_COLOR);
		canvas.drawRoundRect(rect, radius, radius, paint);
		if (!toggleOn) {
			rect.set(border, border, w - border, h - border);
			paint.setColor(OFF_COLOR);
			canvas.drawRoundRect(rect, radius - border, radius - border, paint);
		}
		// The spot sits at the right end when on, at the left end when off.
		float spotX = toggleOn ? w - radius : radius;
		if (!toggleOn) {
			paint.setColor(OFF_BORDER_COLOR);
			canvas.drawCircle(spotX, radius, radius, paint);
		}
		paint.setColor(SPOT_COLOR);
		canvas.drawCircle(spotX, radius, radius - border, paint);
	}
}
