/*
 * Commodity fragment built on the ad-bearing list. It runs a new LoadCountTask, bound to the host
 * activity, once when the views are created and again after every header refresh.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.task.LoadCountTask;

public class CommodityFragmentWithHeadData extends CommodityFragmentWithAd {
	
	public CommodityFragmentWithHeadData() {
	}
	
    @Override
    public void initViews() {
		super.initViews();
		initViewHeaderData();
    }
    
    private void initViewHeaderData() {
			executeTask(new LoadCountTask(getBaseActivity()));
	}
    
    @Override
    protected void toRefreshViewHeaderData(){
    	super.toRefreshViewHeaderData();
    	executeTask(new LoadCountTask(getBaseActivity()));
    }
    
    
}
