/*
 * Hands the edited item list back to the calling screen as a result extra and closes the host
 * activity.
 */
package com.elnora.ydh.agents.fragment;

import android.app.Activity;
import android.content.Intent;

/**
 * 编辑后的商品清单由标题栏的保存交回下单界面("commodityListVo")
 */
public class CommodityListFragmentEditWithActionBar extends CommodityListFragmentEditWithCore {

	public static final String COMMODITY_LIST_VO = "commodityListVo";

	public void toFinishBack() {
		Intent data = new Intent();
		// Passed as an Intent extra, so the model's type must be one that Intent.putExtra accepts.
		data.putExtra(COMMODITY_LIST_VO, getModel());
		getActivity().setResult(Activity.RESULT_OK, data);
		getActivity().finish();
	}
}
