package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.SystemNoticeDetailActivity;
import com.elnora.ydh.agents.o.vo.SystemNoticeItemVo;

public class SystemNoticeDetailFragment2 extends SystemNoticeDetailFragment1 {

	@Override
	public void afterViews() {
		super.afterViews();
		toInitModelAndView();
	}

	private void toInitModelAndView() {
		SystemNoticeDetailActivity systemNoticeDetailActivity = getSystemNoticeDetailActivity();
		SystemNoticeItemVo systemNoticeItemVo = systemNoticeDetailActivity.getSystemNoticeItemVo();
		// If the activity already holds the item, it is shown at once. Otherwise nothing is shown
		// here.
		if (systemNoticeItemVo != null) {
			showContent();
			toUpdateModelAndView(systemNoticeItemVo);
		}
	}

}
