/*
 * Adds a rights check in front of the base tab-to-page sync. A denied tab change is reverted to
 * the page the pager still shows.
 */
package com.elnora.ydh.agents.adapter;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;
import android.widget.Toast;

import com.elnora.ydh.agents.o.vo.UserVo;

/**
 * 代下单的订货单（第 0 页）/退货单（第 1 页）标签：checkRights 为真时，
 * 没有代下单权限不能切到订货单，没有代退单权限不能切到退货单，停在原页并提示
 */
public class CorpPlaceAgentTabsAdapter extends TabsAdapter {

	private final FragmentActivity activity;
	private final TabHost tabHost;
	private final ViewPager viewPager;
	private final UserVo userVo;
	private final boolean checkRights;

	public CorpPlaceAgentTabsAdapter(FragmentActivity activity, TabHost tabHost, ViewPager pager, UserVo userVo,
			boolean checkRights) {
		super(activity, tabHost, pager);
		this.activity = activity;
		this.tabHost = tabHost;
		this.viewPager = pager;
		this.userVo = userVo;
		this.checkRights = checkRights;
	}

	@Override
	public void onTabChanged(String tabId) {
		// The TabHost has already switched when this listener fires, so the index of the requested
		// tab is read from it.
		int tab = tabHost.getCurrentTab();
		if (checkRights && !hasRight(tab)) {
			Toast.makeText(activity, tab == 0 ? "没有代下单权限, 请联系管理员" : "没有代退单权限, 请联系管理员", Toast.LENGTH_SHORT).show();
			// The pager has not moved yet, so its current item is the previous page. Setting the
			// tab back fires onTabChanged again for that tab, which then passes the check if it is
			// allowed.
			tabHost.setCurrentTab(viewPager.getCurrentItem());
			return;
		}
		super.onTabChanged(tabId);
	}

	private boolean hasRight(int tab) {
		// Any index other than 0 is checked against the return-order right.
		return tab == 0 ? userVo.hasRightOrderHelpOrder() : userVo.hasRightOrderReturnHelpOrder();
	}
}
