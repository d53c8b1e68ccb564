/*
 * Adds new-function dots to the dealer's main tabs. A quiet background task fetches the
 * new-function list after the first layout and again on each restart. On success it posts an
 * UpdateNewFunctionEvent for the tab fragments and sets the dot on the more menu. The view helpers
 * make their changes through runOnUiThreadSafety.
 */
package com.elnora.ydh.agents;

import android.view.View;

import com.elnora.sdk.o.so.newfunction.NewFunctionSo;
import com.elnora.ydh.agents.activity.base.BaseActivityWithTaskCache;
import com.elnora.ydh.agents.event.UpdateNewFunctionEvent;
import com.elnora.ydh.agents.fragment.SettingFragment;

/**
 * 经销商的原生主界面：订单、商品、通知标签
 * <p>各标签页可在标签上显示"新功能"小圆点
 */
public class MainActivity extends MainActivityWithUpdate {

	/**
	 * Tab position of the goods tab. The order tab uses ORDER_INDEX from the parent.
	 */
	public static final int COMMODITY_INDEX = 1;

	@Override
	public void initViews() {
		super.initViews();
		// 经销商端新功能提醒（toClient 4），同 CorpMainActivity。订单、商品标签页的碎片在 mViewPager 第一次布局时才建立，
		// 布局之后再取，它们才收得到 UpdateNewFunctionEvent
		mViewPager.post(new Runnable() {
			@Override
			public void run() {
				executeTask(new NewFunctionListTask(), new Void[0]);
			}
		});
	}

	/** 从其它页面(如设置页)回来时，小圆点按服务器的新功能列表重新显示 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// onRestart is not called on first launch, so this does not duplicate the task posted in
		// initViews.
		executeTask(new NewFunctionListTask(), new Void[0]);
	}

	public void updateViewNewFunctionOrder(boolean isShow) {
		updateViewNewFunction(ORDER_INDEX, isShow);
	}

	public void updateViewNewFunctionCommodity(boolean isShow) {
		updateViewNewFunction(COMMODITY_INDEX, isShow);
	}

	/** 我的(设置)在"更多"菜单中，小圆点显示在菜单上 */
	public void updateViewNewFunctionMine(final boolean isShow) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// When ivCircle is null, nothing changes.
				if (ivCircle != null) {
					ivCircle.setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	private void updateViewNewFunction(final int index, final boolean isShow) {
		runOnUiThreadSafety(new Runnable() {
			@Override
			public void run() {
				// getChildTabViewAt returns null for an index with no tab, and then the dots are
				// left untouched.
				View tabView = mTabHost.getTabWidget().getChildTabViewAt(index);
				if (tabView != null) {
					// Each tab indicator view must contain an R.id.ivCircle child.
					tabView.findViewById(R.id.ivCircle).setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
			}
		});
	}

	/**
	 * 新功能列表：订单、商品标签页收到 UpdateNewFunctionEvent；设置页(SettingActivity)的各项有新功能时"更多"菜单上显示小圆点
	 */
	class NewFunctionListTask extends BaseActivityWithTaskCache.BaseQuietTask {
		private NewFunctionSo so;

		@Override
		protected boolean doInBackground() throws Exception {
			// The argument 4 is passed unchanged to the list call. The result is kept in so for
			// onSuccess.
			so = getAppManager().getNewFunctionList(4);
			return true;
		}

		@Override
		protected void onSuccess() {
			UpdateNewFunctionEvent event = new UpdateNewFunctionEvent();
			event.setData(so);
			postEvent(event);
			// The mine dot also depends on fund-account rights. With no system config loaded,
			// false is passed for those rights.
			updateViewNewFunctionMine(SettingFragment.hasNewFunctionMine(so, getAppManager().getSystemConfig() != null && getAppManager().getSystemConfig().hasFundAccountRights()));
		}
	}
}
