// Stand-in for the YiJiPay (易极付) micropay pay plug-in: startPay opens the stand-in cashier, which pays nothing and answers 300 (cancelled, unpaid).
package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.content.Intent;

public class YiJiPayPlugin {

	/**
	 * Opens the cashier for the ticket; its pay result (200 paid, 201 accepted, 300 cancelled, 400 failed,
	 * 401 check failed) comes back as the resultCode of onActivityResult(requestCode, ...).
	 */
	public static void startPay(Activity activity, int requestCode, String partnerId, String merchantAccount,
			String ticketNo, String amount, String buyerAccountId) {
		Intent intent = new Intent(activity, CashierActivity.class);
		intent.putExtra("merchantAccount", merchantAccount);
		intent.putExtra("ticketNo", ticketNo);
		intent.putExtra("buyerAccountId", buyerAccountId);
		activity.startActivityForResult(intent, requestCode);
	}
}
