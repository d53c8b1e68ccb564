/*
 * Carries the vo passed in by the calling fragment into the extras cache and serves it to the
 * hosted fragment through the IDataSource interface.
 */
package com.elnora.ydh.agents.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseActivityWithRelativeFragment;
import com.elnora.ydh.agents.fragment.AffirmAddToShoppingCartFragment;
import com.elnora.ydh.agents.o.vo.AffirmAddToShoppingCartVo;

/**
 * 确认加入购物车：逐个规格确认数量，确认后返回 RESULT_OK
 */
public class AffirmAddToShoppingCartActivity extends BaseActivityWithRelativeFragment implements
		AffirmAddToShoppingCartFragment.IDataSource {

	private static final String AFFIRM_ADD_TO_SHOPPING_CART_VO = "affirmAddToShoppingCartVo";

	/**
	 * Started with fragment.startActivityForResult, so the result and the unchanged requestCode
	 * come back to that fragment rather than to its activity.
	 */
	public static void startForResult(Fragment fragment, AffirmAddToShoppingCartVo affirmAddToShoppingCartVo,
			int requestCode) {
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), AffirmAddToShoppingCartActivity.class);
		intent.putExtra(AFFIRM_ADD_TO_SHOPPING_CART_VO, affirmAddToShoppingCartVo);
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		// Caches the extra under the same key that getAffirmAddToShoppingCartVo reads. In the base
		// onCreate order this step runs before initViews.
		setExtrasCache(AFFIRM_ADD_TO_SHOPPING_CART_VO);
	}

	@Override
	protected CharSequence getTitleDesc() {
		return "确认加入购物车";
	}

	@Override
	public AffirmAddToShoppingCartVo getAffirmAddToShoppingCartVo() {
		// The cast matches the type that startForResult put into the intent.
		return (AffirmAddToShoppingCartVo) getCache(AFFIRM_ADD_TO_SHOPPING_CART_VO);
	}
}
