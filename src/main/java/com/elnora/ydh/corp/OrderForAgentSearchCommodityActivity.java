/*
 * Shows the search screen for an agent order placed for one corporate customer. start puts the
 * customer in the intent, initExtras copies it into the activity cache, and getCache returns it
 * from there.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

public class OrderForAgentSearchCommodityActivity extends BaseNotMainActivity {
	/**
	 * One key shared by start, initExtras and getCache; all three must use the same string for the
	 * customer to reach this screen.
	 */
	private static final String CORP_CUSTOMER_VO3 = "corpCustomerVo3";

	@Override
	protected CharSequence getTitleDesc() {	
		return "搜索";
	}

	@Override
	public int getLayoutId() {
		return R.layout.orderforagent_search_commodity_activity_layout;
	}

	public static void start(Activity activity, CorpCustomerVo corpCustomerVo){
		Intent intent = new Intent();
		intent.setClass(activity, OrderForAgentSearchCommodityActivity.class);
		intent.putExtra(CORP_CUSTOMER_VO3, corpCustomerVo);
		activity.startActivity(intent);
	}
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(CORP_CUSTOMER_VO3);
	}
	
	public CorpCustomerVo getCache(){
		return (CorpCustomerVo) this.getCache(CORP_CUSTOMER_VO3);
	}
	
}
