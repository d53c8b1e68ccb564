// Stand-in for the hugo barcode scanner (a ZXing CaptureActivity port): beeps (when the ringer is on) and vibrates after a scan.
package cn.hugo.android.scanner;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Vibrator;

public final class BeepManager {

	private static final long VIBRATE_DURATION = 200L;

	private final Activity activity;
	private ToneGenerator toneGenerator;

	public BeepManager(Activity activity) {
		this.activity = activity;
		updatePrefs();
	}

	/** Beeps only while the ringer is in normal mode, as the scanner did. */
	public synchronized void updatePrefs() {
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		boolean playBeep = audioService.getRingerMode() == AudioManager.RINGER_MODE_NORMAL;
		if (playBeep && toneGenerator == null) {
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME);
		} else if (!playBeep) {
			close();
		}
	}

	public synchronized void playBeepSoundAndVibrate() {
		if (toneGenerator != null) {
			toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP);
		}
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vibrator != null) {
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	public synchronized void close() {
		if (toneGenerator != null) {
			toneGenerator.release();
			toneGenerator = null;
		}
	}
}
