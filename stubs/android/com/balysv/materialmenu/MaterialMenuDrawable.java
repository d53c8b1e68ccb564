// Stand-in for the material-menu library (balysv): a drawable that morphs the three-line menu icon into a back arrow as its transformation value goes 0 -> 1 (and back to the menu icon at 2).
package com.balysv.materialmenu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class MaterialMenuDrawable extends Drawable {

	public enum Stroke {
		/** 2dp lines. */
		THIN(2);

		final int strokeWidth;

		Stroke(int strokeWidth) {
			this.strokeWidth = strokeWidth;
		}
	}

	public enum AnimationState {
		/** 0 = menu icon, 1 = back arrow, 2 = menu icon again (turned a full circle). */
		BURGER_ARROW
	}

	public enum IconState {
		BURGER, ARROW
	}

	private final float density;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float transformationValue;

	public MaterialMenuDrawable(Context context, int color, Stroke stroke) {
		density = context.getResources().getDisplayMetrics().density;
		paint.setColor(color);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(stroke.strokeWidth * density);
	}

	public void setTransformationOffset(AnimationState animationState, float value) {
		transformationValue = Math.max(0, Math.min(2, value));
		invalidateSelf();
	}

	public IconState getIconState() {
		float ratio = transformationValue <= 1 ? transformationValue : 2 - transformationValue;
		return ratio > 0.5f ? IconState.ARROW : IconState.BURGER;
	}

	public void setIconState(IconState iconState) {
		transformationValue = iconState == IconState.ARROW ? 1 : 0;
		invalidateSelf();
	}

	@Override
	public void draw(Canvas canvas) {
		float ratio = transformationValue <= 1 ? transformationValue : 2 - transformationValue;
		float half = 9 * density;
		float gap = 5 * density;
		float head = 6 * density;
		canvas.save();
		canvas.translate(getBounds().exactCenterX(), getBounds().exactCenterY());
		// The lines form an arrow pointing right; the half turn makes it point back (left).
		canvas.rotate(transformationValue * 180);
		// top and bottom lines swing from the bar ends onto the arrow head
		for (int sign = -1; sign <= 1; sign += 2) {
			canvas.drawLine(lerp(-half, half - head, ratio), lerp(sign * gap, sign * head, ratio),
					half, lerp(sign * gap, 0, ratio), paint);
		}
		canvas.drawLine(-half, 0, half, 0, paint);
		canvas.restore();
	}

	private static float lerp(float from, float to, float ratio) {
		return from + (to - from) * ratio;
	}

	@Override
	public int getIntrinsicWidth() {
		return (int) (40 * density);
	}

	@Override
	public int getIntrinsicHeight() {
		return (int) (40 * density);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
		invalidateSelf();
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
