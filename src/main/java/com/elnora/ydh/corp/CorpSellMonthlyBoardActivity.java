/*
 * Screen for the monthly sales board; the activity itself only supplies the layout and the title.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;

/**
 * 月度销售看板：每个月的订单数和金额
 */
public class CorpSellMonthlyBoardActivity extends BaseNotMainActivity {

	public static void toHereFromFragment(Fragment fragment) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), CorpSellMonthlyBoardActivity.class);
		// Started through the fragment, with no extras and no result expected.
		fragment.startActivity(intent);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_sellmonthlyboard_activity;
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "月度销售看板";
	}
}
