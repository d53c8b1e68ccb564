/*
 * Order item list screen. startForResult puts the list object into the shared in-memory cache
 * under a fixed key and starts the activity, and the fragment reads it back through
 * getCommodityListDetailVersionVo.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.cache.impl.MemoryCacheImpl;
import com.elnora.ydh.agents.fragment.CommodityListDetailVersionFragment;
import com.elnora.ydh.agents.o.vo.CommodityListDetailVersionVo;

/**
 * 订单的商品清单；清单经 MemoryCacheImpl 交给本界面
 */
public class CommodityListDetailVersionActivity extends BaseActivityWithRelativeFragment implements
		CommodityListDetailVersionFragment.IDataSource {

	public static final String COMMODITY_LIST_DETAIL_VERSION_VO = "commodityListDetailVersionVo";

	public static void startForResult(Activity activity, int requestCode,
			CommodityListDetailVersionVo commodityListDetailVersionVo) {
		// The object travels through the cache rather than the intent, so it needs no
		// serialization; a second call overwrites the same key.
		MemoryCacheImpl.getInstance().put(COMMODITY_LIST_DETAIL_VERSION_VO, commodityListDetailVersionVo);
		Intent intent = new Intent();
		intent.setClass(activity, CommodityListDetailVersionActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	public CommodityListDetailVersionVo getCommodityListDetailVersionVo() {
		// Looks the key up on every call, so it returns whatever was put there last.
		return MemoryCacheImpl.getInstance().get(COMMODITY_LIST_DETAIL_VERSION_VO, CommodityListDetailVersionVo.class);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "商品清单";
	}
}
