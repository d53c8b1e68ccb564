package com.elnora.ydh.corp.fragment;

import com.elnora.sdk.R;
import com.elnora.ydh.corp.o.vo.OrderSearchCriteriaWithTitleVo;

/**
 * 经销商企业首页 
 * 
 *
 */
public class CorpHomepageFragment4 extends CorpHomepageFragment3{

	@Override
	protected void jumpToCorpOrderSearchResultListWithTitleActivity(OrderSearchCriteriaWithTitleVo orderSearchCriteriaWithTitleVo) {
		// Opening the order list needs either the order read right or the return order read right;
		// otherwise only the c403 toast is shown.
		boolean hasRightOrderRead = hasRightOrderOrderRead()
				|| hasRightReturnOrderRead();
		if (!hasRightOrderRead) {
			toShowToast(getString(R.string.c403));
		} else {
			super.jumpToCorpOrderSearchResultListWithTitleActivity(orderSearchCriteriaWithTitleVo);
		}
	}
}
