package com.elnora.ydh.agents;

import android.view.View;

/**
 * 经销商的原生主界面：订单、商品、通知标签
 * <p>各标签页可在标签上显示"新功能"小圆点
 */
public class MainActivity extends MainActivityWithUpdate {

	public static final int COMMODITY_INDEX = 1;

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
				View tabView = mTabHost.getTabWidget().getChildTabViewAt(index);
				if (tabView != null) {
					tabView.findViewById(R.id.ivCircle).setVisibility(isShow ? View.VISIBLE : View.GONE);
				}
			}
		});
	}
}
