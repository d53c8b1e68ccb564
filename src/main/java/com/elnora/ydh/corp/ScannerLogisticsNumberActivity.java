/*
 * Hosts one scanning fragment and hands its scanned code back to the fragment that opened it.
 * `start` launches the activity for a result. When the fragment reports a code through the
 * `IAction` callback, the activity stores it under the `CODE` extra, sets `RESULT_OK` and closes
 * itself.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.elnora.ydh.agents.BaseActivityWithSingleFragment;
import com.elnora.ydh.corp.fragment.ScannerLogisticsNumberFragment;

/**
 * 物流单号 ... 扫描物流单号
 *
 */
public class ScannerLogisticsNumberActivity extends BaseActivityWithSingleFragment implements ScannerLogisticsNumberFragment.IAction{
	
	public static final String		CODE					= "code";

	public static void start(FragmentActivity fragmentActivity, int requestCode, Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragmentActivity, ScannerLogisticsNumberActivity.class);
		// Launching through `startActivityFromFragment` sends the result, with this `requestCode`,
		// to the given fragment's `onActivityResult` rather than the host activity's.
		fragmentActivity.startActivityFromFragment(fragment, intent, requestCode);
	}

	/**
	 * 处理结果的回调
	 * 
	 */
	@Override
	public void onHandleResult(ScannerLogisticsNumberFragment scannerLogisticsNumberFragment, String code) {
		Intent intent = new Intent();
		intent.putExtra(CODE, code);
		setResult(Activity.RESULT_OK, intent);

		finish();
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "扫描物流单号";
	}
	
	@Override
	protected Fragment[] getFragments() {
		return new Fragment[] { new ScannerLogisticsNumberFragment() };
	}
	
}
