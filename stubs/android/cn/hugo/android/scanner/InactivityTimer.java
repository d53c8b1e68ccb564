// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port): closes the scanning activity after 5 minutes without a scan.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.os.Handler;

public final class InactivityTimer {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler = new Handler();
	private final Runnable finishTask;

	public InactivityTimer(final Activity activity) {
		finishTask = new Runnable() {
			@Override
			public void run() {
				activity.finish();
			}
		};
		onActivity();
	}

	/** Something happened: the 5 minutes start again. */
	public void onActivity() {
		handler.removeCallbacks(finishTask);
		handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
	}

	/** The screen is paused: no timeout until the next onActivity. */
	public void onPause() {
		handler.removeCallbacks(finishTask);
	}
}
