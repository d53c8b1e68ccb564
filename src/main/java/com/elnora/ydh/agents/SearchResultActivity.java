/*
 * Search results screen. start hands it a ProductTagsVo as an Intent extra, and getProductTagsVo
 * exposes it; the shopping cart is enabled.
 */
package com.elnora.ydh.agents;

import android.app.Activity;
import android.content.Intent;

import com.elnora.ydh.agents.o.vo.ProductTagsVo;

/**
 * 搜索结果页面
 */
public class SearchResultActivity extends BaseActivityWithRelativeFragment {

	private static final String PRODUCTTAG_VO = "productTagsvo";
	public static void start(Activity activity,ProductTagsVo productTagsSo) {
		Intent intent = new Intent();
		intent.setClass(activity, SearchResultActivity.class);
		intent.putExtra(PRODUCTTAG_VO, productTagsSo);
		activity.startActivity(intent);
	}
	

	@Override
	protected CharSequence getTitleDesc() {
		return "搜索结果";
	}

	@Override
	protected boolean isShoppingCartEnable(){
		return true;
	}
	
	public ProductTagsVo getProductTagsVo() {
		// Reads the tag through getCache under the same key that start wrote it with.
		return (ProductTagsVo) this.getCache(PRODUCTTAG_VO);
	}
}
