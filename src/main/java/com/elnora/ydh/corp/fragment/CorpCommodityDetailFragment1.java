/*
 * Adjusts two parts of the corp detail view. The inventory description appears only when the
 * system settings enable inventory. The promotion brief row is shown or hidden according to the
 * detail's promotion data, with the change made on the UI thread.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CorpCommodityDetailFragment1 extends
		CorpCommodityDetailFragmentWithPriceList {

	@Override
	protected void toUpdateViewInventoryCount() {
		// 库存精简
		boolean useInventory = isUseInventory();
		ViewUtils.showView(tvInventoryCountDesc, useInventory);
		if (useInventory) {
			ViewUtils.setText(tvInventoryCountDesc,
					getInventoryCountDescForCorp());
		}
	}

	/**
	 * Any exception while reading settings is reported through error and treated as inventory
	 * being off.
	 */
	private boolean isUseInventory() {
		boolean useInventory = false;
		try {
			useInventory = getAppManager().getSystemConfig().getSettings()
					.isUseInventory();
		} catch (Exception e) {
			error(e);
		}
		return useInventory;
	}

	private CharSequence getInventoryCountDescForCorp() {
		return getModel().getInventoryCountDescForCorp(getActivity());
	}

	@Override
	protected void toUpdateViewPromotionInfo(final GoodsDetailVo commodityDetailVo) {
		// The visibility and text changes are posted through runOnUiThreadSafety so they run on
		// the UI thread.
		runOnUiThreadSafety(new Runnable() {
			
			@Override
			public void run() {
				if (commodityDetailVo.hasPromotion()) {
					llPromotionBrief.setVisibility(View.VISIBLE);
					ViewUtils.setText(tvPromotionBrief, commodityDetailVo.getPromotionBrief(getActivity()));
				} else {
					llPromotionBrief.setVisibility(View.GONE);
				}
			}
		});
	}
}
