/*
 * Shopping-cart screen for placing an order on a customer's behalf. start passes the customer as a
 * CorpCustomerVo extra, initExtras caches it on startup, and getCorpCustomerVo reads it back from
 * that cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.corp.o.vo.CorpCustomerVo;

/**
 * 代下单购物车界面
 */
public class CorpOrderForAgentShoppingCartActivity extends BaseNotMainActivity {
	
	public static final String CORP_CUSTOMER_VO = "corpCustomerVo";
	
	
    @Override
    public int getLayoutId() {
        return R.layout.corp_orderforagent_shoppingcart_activity;
    }
    
    
    @Override
    public void initViews() {
    	super.initViews();
    	
    	initViewTitleBar();
    }
    
    @Override
    public void initExtras() {
    	super.initExtras();
    	setExtrasCache(CORP_CUSTOMER_VO);
    }
    
    public CorpCustomerVo getCorpCustomerVo() {
    	return (CorpCustomerVo) getCache(CORP_CUSTOMER_VO);
    }
    
    @Override
    public void initViewTitleBar() {
    	// Titles the bar 代下单 and shows an up arrow in place of the app icon; getSupportActionBar
    	// must return a bar here.
    	ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("代下单");
        
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }
    
    
    public static void start(Activity activity, CorpCustomerVo customerVo) {
		Intent intent = new Intent();
		intent.setClass(activity, CorpOrderForAgentShoppingCartActivity.class);
		
		// Uses the same key that initExtras caches, which is how getCorpCustomerVo later finds
		// this customer.
		intent.putExtra(CORP_CUSTOMER_VO, customerVo);
		
		activity.startActivity(intent);
    }
    
}
