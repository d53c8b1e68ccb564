// Stand-in for the Getui push SDK (PushManager): there is no Getui server here, so no message ever arrives; it only records whether push is turned on.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

	private static final PushManager instance = new PushManager();

	private boolean pushTurnedOn;

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
	}

	public synchronized boolean isPushTurnedOn(Context context) {
		return pushTurnedOn;
	}

	public synchronized void turnOnPush(Context context) {
		pushTurnedOn = true;
	}

	public synchronized void turnOffPush(Context context) {
		pushTurnedOn = false;
	}
}
