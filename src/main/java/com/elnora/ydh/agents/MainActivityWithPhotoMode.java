/*
 * When the photo mode changes, the parent handles the broadcast first, and then the goods list is
 * redrawn in the new mode.
 */
package com.elnora.ydh.agents;

import android.content.Intent;

import com.elnora.ydh.agents.fragment.CommodityFragment;

/**
 * 有图/无图模式切换后，商品标签页按新模式重画列表
 */
public class MainActivityWithPhotoMode extends MainActivityWithCount {

	@Override
	public void onReceivePhotoModeUpdated(Intent intent) {
		super.onReceivePhotoModeUpdated(intent);
		CommodityFragment commodityFragment = getCommodityFragment();
		// The goods fragment may not exist, and then there is nothing to redraw.
		if (commodityFragment != null) {
			commodityFragment.notifyDataSetChanged();
		}
	}
}
