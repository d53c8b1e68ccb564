// Stand-in for the YiJiPay (易极付) micropay pay plug-in's cashier screen: no payment can be made here, so it closes at once with pay result 300 (cancelled, unpaid).
package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.os.Bundle;

public class CashierActivity extends Activity {

	/** The plug-in's pay result code for "cancelled by the payer". */
	public static final int RESULT_CANCEL = 300;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCEL);
		finish();
	}
}
