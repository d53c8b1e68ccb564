// Stand-in for the UnionPay payment SDK (UPPayAssistEx): starts the payment screen for the order ticket; the stand-in screen pays nothing and answers "cancel".
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

	/** Request code the payment screen is started with; its answer comes back in onActivityResult. */
	private static final int REQUEST_CODE = 10;

	/** orderInfo is the order's ticket number (tn); mode "00" = production, "01" = test. */
	public static void startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider, String orderInfo, String mode) {
		Intent intent = new Intent(activity, payActivity);
		intent.putExtra("paydata", orderInfo);
		activity.startActivityForResult(intent, REQUEST_CODE);
	}
}
