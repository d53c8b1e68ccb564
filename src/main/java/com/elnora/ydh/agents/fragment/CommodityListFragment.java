/*
 * Reads the whole order item list from the host activity by a reflective getCommodityListVo call,
 * so the activity must declare that method. Load-more is always empty.
 */
package com.elnora.ydh.agents.fragment;

import com.elnora.ydh.agents.fragment.base.BaseListFragment2;
import com.elnora.ydh.agents.o.vo.CommodityListVo;
import com.quavanor.mobile.util.BeanUtils;

/**
 * 下单的商品清单：清单由界面的 getCommodityListVo 给出，一次全部显示
 */
public abstract class CommodityListFragment extends BaseListFragment2 {

	@Override
	protected CommodityListVo doInBackgroundRefresh() {
		return (CommodityListVo) BeanUtils.invokeMethod(getActivity(), "getCommodityListVo");
	}

	/** 清单一次全部给出，没有下一页 */
	protected java.util.ArrayList doInBackgroundLoadMore() {
		return new java.util.ArrayList();
	}

	@Override
	protected CommodityListVo getModel() {
		// Narrows the model type so subclasses get a CommodityListVo without casting.
		return (CommodityListVo) super.getModel();
	}
}
