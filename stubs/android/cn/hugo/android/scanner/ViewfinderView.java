// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port): darkens the camera preview around the framing rectangle the barcode is held in.
package cn.hugo.android.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.hugo.android.scanner.camera.CameraManager;

/**
 * Draws one still frame per invalidation: four translucent bands around the CameraManager's
 * framing rectangle, its green outline and a red middle line, and it never schedules its own
 * redraw.
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xFF00FF00;
	private static final int LASER_COLOR = 0xFFFF0000;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private CameraManager cameraManager;

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCameraManager(CameraManager cameraManager) {
		this.cameraManager = cameraManager;
	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		if (cameraManager == null) {
			return; // not ready yet
		}
		Rect frame = cameraManager.getFramingRect(getWidth(), getHeight());
		int width = getWidth();
		int height = getHeight();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
		canvas.drawRect(0, frame.bottom, width, height, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(frame, paint);
		paint.setColor(LASER_COLOR);
		int middle = frame.centerY();
		canvas.drawLine(frame.left + 2, middle, frame.right - 2, middle, paint);
	}
}
