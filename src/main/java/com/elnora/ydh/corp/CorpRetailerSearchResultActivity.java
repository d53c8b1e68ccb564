/*
 * Hosts the customer search result list for a corp user and hands the fragment the search criteria
 * passed in by the search screen as an intent extra.
 */
package com.elnora.ydh.corp;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragmentForCorp;
import com.elnora.ydh.corp.o.vo.SearchRetailerCriteriaVo;

/**
 * 客户查询结果：CorpRetailerSearchResultFragment 按查询界面传来的条件（extra "SearchRetailerCriteriaVo"）列出客户
 */
public class CorpRetailerSearchResultActivity extends BaseActivityWithRelativeFragmentForCorp {

	public static final String SEARCH_RETAILER_CRITERIA_VO = "SearchRetailerCriteriaVo";

	@Override
	public void initExtras() {
		super.initExtras();
		// Registers the criteria extra with the extras cache after the base extras, under the same
		// key that getSearchRetailerCriteriaVo later reads back.
		setExtrasCache(SEARCH_RETAILER_CRITERIA_VO);
	}

	public SearchRetailerCriteriaVo getSearchRetailerCriteriaVo() {
		return (SearchRetailerCriteriaVo) getCache(SEARCH_RETAILER_CRITERIA_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return getCompanyOrderName() + "查询结果";
	}
}
