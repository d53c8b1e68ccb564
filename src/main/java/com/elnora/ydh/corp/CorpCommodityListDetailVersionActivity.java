/*
 * Opens a screen that shows a commodity list detail version, handing the value object over through
 * the process-wide memory cache instead of the launching intent. startForResult stores the object
 * under a fixed key before starting the activity, and the fragment's data-source callback,
 * getCommodityListDetailVersionVo, reads it back from that cache.
 */
package com.elnora.ydh.corp;

import android.app.Activity;
import android.content.Intent;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;
import com.elnora.ydh.corp.fragment.CorpCommodityListDetailVersionFragment;

public class CorpCommodityListDetailVersionActivity extends BaseNotMainActivity implements CorpCommodityListDetailVersionFragment.IDataSource {
	
	/**
	 * Cache key shared by the store in startForResult and the read in
	 * getCommodityListDetailVersionVo.
	 */
	public static final String COMMODITY_LIST_DETAIL_VERSION_VO = "commodityListDetailVersionVo";
	
	public static void startForResult(Activity activity, int requestCode, CommodityListDetailVersionVo commodityListDetailVersionVo) {
		Intent intent = new Intent();
		// Stored before the activity starts, so the value is already in the cache when the
		// fragment asks for it.
		MemoryCacheImpl.getInstance().put(COMMODITY_LIST_DETAIL_VERSION_VO, commodityListDetailVersionVo);
		intent.setClass(activity, CorpCommodityListDetailVersionActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_commodity_list_detail_version_activity;
	}

	@Override
	public CommodityListDetailVersionVo getCommodityListDetailVersionVo() {
		return MemoryCacheImpl.getInstance().get(COMMODITY_LIST_DETAIL_VERSION_VO, CommodityListDetailVersionVo.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品清单";
	}
}
