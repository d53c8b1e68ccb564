// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port): what a scanning screen offers the capture handler.
package cn.hugo.android.scanner;

import android.graphics.Bitmap;
import android.os.Handler;

import cn.hugo.android.scanner.camera.CameraManager;

import com.google.zxing.Result;

public interface CaptureBarCode {

	ViewfinderView getViewfinderView();

	/** A barcode was read; barcode is the camera frame it was read from (null in the stand-in). */
	void handleDecode(Result rawResult, Bitmap barcode, float scaleFactor);

	Handler getHandler();

	CameraManager getCameraManager();

	void drawViewfinder();
}
