/*
 * Hosts the scanner fragment. Through CordovaScannerFragment.IAction it receives each scanned code
 * and opens the goods detail for it.
 */
package com.elnora.ydh.agents;

import android.app.Activity;

import com.common.my.util.IntentUtils;
import com.elnora.ydh.hybrid.util.fragment.CordovaScannerFragment;

/**
 * 扫条形码/二维码：扫到的码打开该条形码的商品详情，码也以 "code" 返回给打开它的界面
 */
public class ScannerActivity extends BaseNotMainActivity implements CordovaScannerFragment.IAction {

	public static void start(Activity activity, int requestCode) {
		// Started for a result with the caller's request code.
		IntentUtils.jumpTo(activity, ScannerActivity.class, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.scanner_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "扫码";
	}

	@Override
	public void onHandleResult(CordovaScannerFragment fragment, String result) {
		// The fragment and the scanned text are passed unchanged to Jumper, which opens the
		// detail.
		Jumper.startCommodityDetailActivity(fragment, result);
	}
}
