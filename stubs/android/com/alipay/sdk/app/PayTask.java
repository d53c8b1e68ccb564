// Stand-in for the Alipay payment SDK (PayTask): no payment can be made here, so pay answers at once as if the payer cancelled (resultStatus 6001, unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Returns the SDK's result string: resultStatus={6001};memo={...};result={} (6001 = cancelled by the payer). */
	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
