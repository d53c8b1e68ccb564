/*
 * Commodity type screen for the corporate side, with its own layout, that can also show a guide
 * for a new feature. initExtras caches the new-function item passed in the intent. After the base
 * setup, initViews shows that item's guide images in a dialog and starts the helper's update task
 * for the item's id.
 */
package com.elnora.ydh.corp;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.CommodityTypeActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;

public class CorpCommodityTypeActivity extends CommodityTypeActivity{
	
	public static final String NEW_FUNCTION_CORP_COMMODITY_SO = "newFunctionCorpCommoditySo";

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_type_activity;
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(NEW_FUNCTION_CORP_COMMODITY_SO);
	}

	@Override
	public void initViews() {
		super.initViews();
		// Nothing extra happens when no item was passed or it has no guide images.
		if (getNewFunctionCorpCommoditySo() != null && !CollectionUtils.isEmpty(getNewFunctionCorpCommoditySo().getGuideImgs()) ) {
			NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionCorpCommoditySo().getGuideImgs());
			executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionCorpCommoditySo().getId(), 3));
		}
	}
	
	public NewFunctionItemSo getNewFunctionCorpCommoditySo() {
		return (NewFunctionItemSo) getCache(NEW_FUNCTION_CORP_COMMODITY_SO);
	}

}
