package com.elnora.ydh.corp;

import android.content.Context;
import android.content.Intent;

import com.mimeren.icon.ICOMOONIcons;
import com.elnora.ydh.agents.activity.base.BaseActivityWithReceiver;
import com.elnora.ydh.hybrid.fragment.CorpCordovaHomeFragment;

/**
 * Makes the home tab the hybrid CorpCordovaHomeFragment.
 */
public class CorpMainActivity2 extends CorpMainActivity1 {
	@Override
	protected void addTabHomePage() {
		mTabsAdapter.addTab(
				mTabHost.newTabSpec("首页").setIndicator(
						createIndicatorItem("首页", ICOMOONIcons.ic_home)),
				getHomePageFragment(), null);
	}

	private Class getHomePageFragment() {
		return CorpCordovaHomeFragment.class;
	}
	private boolean hasRightReportRead() {
		return getUserVo().hasRightReportRead();
	}
	@Override
	public void onOrderMessageListShow(BaseActivityWithReceiver.RemoteShowReceiver remoteShowReceiver,
			Context context, Intent intent) {

		try {
			super.onOrderMessageListShow(remoteShowReceiver, context, intent);
			// Reopens the main screen on tab 1 with clear-top. If this throws, the error is logged
			// and the broadcast is not aborted.
			CorpMainActivity.toHere(CorpMainActivity2.this, true,1);
			remoteShowReceiver.abortBroadcast();
		}catch (Exception e) {
			error(e);
		}
	}

}
