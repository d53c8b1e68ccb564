/*
 * Screen for choosing the filter of the income and expense board. start passes the current
 * settings object as an intent extra, initExtras copies it into the cache, and getModel returns it
 * from there. initViews keeps a reference to the hosted settings fragment.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.fragment.MoneyAccountDetailsBoardSettingFragment;
import com.elnora.ydh.agents.o.vo.YjfMoneyAccountBoardSettingVo;

/**
 * 类说明:资金账户收支明细
 */
public class MoneyAccountDetailsBoardSettingActivity extends BaseNotMainActivity {

	/**
	 * Key under which the settings object travels in the intent and is then kept in the activity
	 * cache.
	 */
	private static final String YJFMONEY_ACCOUNT_BOARDSETTING_VO = "yjfMoneyAccountBoardSettingVo";
	private MoneyAccountDetailsBoardSettingFragment moneyAccountDetailsBoardSettingFragment;
	
	@Override
	public int getLayoutId() {
		return R.layout.money_account_details_boardsetting_activity;
	}
	
	@Override
	protected CharSequence getTitleDesc() {
		return "查询收支明细";
	}

	public static void start(Activity activity, YjfMoneyAccountBoardSettingVo event) {

		Intent intent = new Intent();
		intent.setClass(activity, MoneyAccountDetailsBoardSettingActivity.class);
		intent.putExtra(YJFMONEY_ACCOUNT_BOARDSETTING_VO, event);
		activity.startActivity(intent);
	}

	@Override
	public void initViews() {
		super.initViews();
		// The fragment is looked up only after super.initViews has run. The lookup uses the id as
		// it stands in the layout.
		moneyAccountDetailsBoardSettingFragment = (MoneyAccountDetailsBoardSettingFragment)getSupportFragmentManager().findFragmentById(R.id.corpGoodsSellBoardSettingFragment);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(YJFMONEY_ACCOUNT_BOARDSETTING_VO);
	}

	public YjfMoneyAccountBoardSettingVo getModel() {
		return (YjfMoneyAccountBoardSettingVo) getCache(YJFMONEY_ACCOUNT_BOARDSETTING_VO);
	}
}
