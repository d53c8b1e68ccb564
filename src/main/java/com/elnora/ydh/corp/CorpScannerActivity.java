/*
 * Corp-side barcode scanner that reuses ScannerActivity unchanged and only adds a launcher that
 * starts it for a result.
 */
package com.elnora.ydh.corp;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.agents.ScannerActivity;

/**
 * 企业端扫码(商品搜索中扫条码)，结果同 {@link ScannerActivity} 以 "code" 返回
 */
public class CorpScannerActivity extends ScannerActivity {

	public static void start(Activity activity, int requestCode) {
		IntentUtils.jumpTo(activity, CorpScannerActivity.class, requestCode);
	}
}
