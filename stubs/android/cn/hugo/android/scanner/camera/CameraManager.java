// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port), as a device stand-in: no camera is opened; open/closed is only recorded, and the barcodes come from CaptureActivityHandler.
package cn.hugo.android.scanner.camera;

import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;

import java.io.IOException;

public final class CameraManager {

	private boolean open;

	public CameraManager(Context context) {
	}

	public synchronized boolean isOpen() {
		return open;
	}

	public synchronized void openDriver(SurfaceHolder holder) throws IOException {
		open = true;
	}

	public synchronized void closeDriver() {
		open = false;
	}

	/** The centred square (5/8 of the smaller side) a barcode is to be held in, for a view of the given size. */
	public Rect getFramingRect(int viewWidth, int viewHeight) {
		int side = Math.min(viewWidth, viewHeight) * 5 / 8;
		int left = (viewWidth - side) / 2;
		int top = (viewHeight - side) / 2;
		return new Rect(left, top, left + side, top + side);
	}
}
