/*
 * Loads the count data through AppManager in the background and then pushes it to any
 * CommodityFragment hosted by the activity. The task does not hold a reference to the fragment. It
 * finds the fragment among the activity's fragments when the result arrives.
 */
package com.elnora.ydh.agents.task;

import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.activity.base.IrBaseActivity;
import com.elnora.ydh.agents.fragment.CommodityFragment;
import com.elnora.ydh.agents.o.vo.CountDataVo;
import com.quavanor.mobile.net.BaseAsyncTaskShowException;

import java.util.List;

/**
 * 读取商品首页列表头上的数目(促销、上次订货、收藏)，交给界面上的商品页
 */
public class LoadCountTask extends BaseAsyncTaskShowException {

	private final IrBaseActivity activity;
	private CountDataVo countDataVo;

	public LoadCountTask(IrBaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	protected boolean doInBackground() throws Exception {
		countDataVo = activity.getAppManager().getCountDataVo();
		return true;
	}

	@Override
	protected void onSuccess() {
		super.onSuccess();
		// A null fragment list is skipped rather than iterated.
		List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				// Every hosted CommodityFragment receives the same counts, and other fragments are
				// skipped. If none is present, the result is dropped.
				if (fragment instanceof CommodityFragment) {
					((CommodityFragment) fragment).onCountDataUpdated(countDataVo);
				}
			}
		}
	}
}
