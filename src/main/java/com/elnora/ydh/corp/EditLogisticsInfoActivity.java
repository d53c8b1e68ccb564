/*
 * Screen for entering a logistics bill number. The starter puts the bill number in the intent, and
 * initExtras caches it. getBillNum lets the hosted UI read it back.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 * 编辑物流单号的Activity
 */
public class EditLogisticsInfoActivity extends BaseNotMainActivity {

	public final static String BARCODE = "barCode";
	
	private static String BILL_NUM = "billNum";

	public static void toHere(Activity activity, String billNum) {
		Intent intent = new Intent();
		intent.setClass(activity, EditLogisticsInfoActivity.class);
		intent.putExtra(BILL_NUM, billNum);
		activity.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.edit_logistics_info_activity_layout;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "填写物流单号";
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(BILL_NUM);
	}

	/**
	 * Reads the bill number through getExtras, not through the cache that initExtras fills.
	 */
	public String getBillNum() {
		return getExtras(BILL_NUM);
	}
}
