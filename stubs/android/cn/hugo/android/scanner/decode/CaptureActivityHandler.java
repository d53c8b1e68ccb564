// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port), as a device stand-in: instead of decoding camera frames it hands the scanning screen the barcode texts given in the activity's intent extra EXTRA_BARCODES, one per scan.
package cn.hugo.android.scanner.decode;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.hugo.android.scanner.CaptureBarCode;
import cn.hugo.android.scanner.camera.CameraManager;

import com.elnora.ydh.agents.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public final class CaptureActivityHandler extends Handler {

	/**
	 * ArrayList<String> extra of the scanning activity's intent: the barcode texts the "camera" sees, in order. Each
	 * scan (at start and after each R.id.restart_preview) takes the next one off the list.
	 */
	public static final String EXTRA_BARCODES = "cn.hugo.android.scanner.BARCODES";

	private final Activity activity;
	private final CaptureBarCode captureBarCode;
	private boolean running = true;

	public CaptureActivityHandler(Activity activity, CaptureBarCode captureBarCode, Collection<BarcodeFormat> decodeFormats,
			Map<DecodeHintType, ?> baseHints, String characterSet, CameraManager cameraManager) {
		this.activity = activity;
		this.captureBarCode = captureBarCode;
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		if (!running) {
			return;
		}
		if (message.what == R.id.restart_preview) {
			restartPreviewAndDecode();
		} else if (message.what == R.id.decode_succeeded) {
			captureBarCode.handleDecode((Result) message.obj, null, 1.0f);
		}
	}

	private void restartPreviewAndDecode() {
		captureBarCode.drawViewfinder();
		String text = nextBarcode();
		if (text != null) {
			Message.obtain(this, R.id.decode_succeeded, new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
		}
	}

	private String nextBarcode() {
		Intent intent = activity.getIntent();
		ArrayList<String> barcodes = intent == null ? null : intent.getStringArrayListExtra(EXTRA_BARCODES);
		if (barcodes == null || barcodes.isEmpty()) {
			return null;
		}
		ArrayList<String> rest = new ArrayList<String>(barcodes);
		String text = rest.remove(0);
		intent.putStringArrayListExtra(EXTRA_BARCODES, rest);
		return text;
	}

	/** Stops scanning: nothing more is handed over. */
	public void quitSynchronously() {
		running = false;
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.restart_preview);
	}
}
