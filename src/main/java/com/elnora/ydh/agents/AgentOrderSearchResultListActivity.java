/*
 * Narrows the order search result list to a single order type and order status, which it reads
 * from the intent extras.
 */
package com.elnora.ydh.agents;

/**
 * agent orders
 */
public class AgentOrderSearchResultListActivity extends
		OrderSearchResultListActivity {


    public final static String ORDER_TYPE = "orderType";
    public static final String ORDER_STATUS = "orderStatus";

    /**
     * Both values are cached here, and the getters read them from that cache; either one is null
     * when the caller omits its extra.
     */
    @Override
    public void initExtras() {
    	super.initExtras();
    	setExtrasCache(ORDER_TYPE);
    	setExtrasCache(ORDER_STATUS);
    }
	
	@Override
	public Integer getOrderType() {
		return (Integer)getCache(ORDER_TYPE);
	}

	@Override
	public String getOrderStatus() {
		return (String)getCache(ORDER_STATUS);
	}
	
}
