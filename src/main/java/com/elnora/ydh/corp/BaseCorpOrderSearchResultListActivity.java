/*
 * Feeds the order search filters to OrderSearchResultListActivity from an OrderSearchCriteriaVo
 * passed as an intent extra. initExtras registers that key with the extras cache, and each
 * overridden getter reads one field of the cached object. The getters depend on initExtras having
 * run and on the extra being present.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.OrderSearchResultListActivity;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaVo;

import java.util.Date;

public class BaseCorpOrderSearchResultListActivity extends OrderSearchResultListActivity{
	
	public static final String ORDER_SEARCH_CRITERIA_VO ="OrderSearchCriteriaVo";
	
	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(ORDER_SEARCH_CRITERIA_VO);
	}
	
	private OrderSearchCriteriaVo getOrderSearchCriteriaVo(){
		return (OrderSearchCriteriaVo) getCache(ORDER_SEARCH_CRITERIA_VO);
	}
	
	@Override
	public String getKeyword() {
		return getOrderSearchCriteriaVo().getKeyword();
	}

	@Override
	public Date getBeginDate() {
		return getOrderSearchCriteriaVo().getBeginDate();
	}

	@Override
	public Date getEndDate() {
		return getOrderSearchCriteriaVo().getEndDate();
	}


	@Override
	public Integer getOrderType() {
		return getOrderSearchCriteriaVo().getOrderType();
	}


	@Override
	public String getOrderStatus() {
		return getOrderSearchCriteriaVo().getStatus();
	}
	
	
}
