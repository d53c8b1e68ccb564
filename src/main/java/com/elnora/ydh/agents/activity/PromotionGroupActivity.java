/*
 * Opens a promotion detail screen and hands it its data through Intent extras. Either toHere
 * overload starts it with one of two payloads plus a shopping flag. initExtras then caches all
 * three keys, and the typed getters read them back for the rest of the screen.
 */
package com.elnora.ydh.agents.activity;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetail;

public class PromotionGroupActivity extends BaseNotMainActivity {

	/**
	 * These are the extra keys. Each getter casts the value cached under its key, so a key and its
	 * getter's type must stay in step.
	 */
	public static final String GOODS_DETAIL_VO = "goodsDetailVo";
	public static final String IS_CAN_SHOPPING = "isCanShopping";
	public static final String PROMOTION_DETAIL = "promotionDetail";

	@Override
	protected void initViewTitleBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setTitle("促销详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.promotion_group_activity;
	}

	/**
	 * Only GOODS_DETAIL_VO is put here, never PROMOTION_DETAIL; the other overload is the mirror
	 * case.
	 */
	public static void toHere(Context context, GoodsDetailVo goodsDetailVo, boolean isCanShopping) {
		Intent intent = new Intent();
		intent.setClass(context, PromotionGroupActivity.class);
		intent.putExtra(GOODS_DETAIL_VO, goodsDetailVo);
		intent.putExtra(IS_CAN_SHOPPING, isCanShopping);
		context.startActivity(intent);
	}

	public static void toHere(Context context, PromotionGroupDetail promotionDetail, boolean isCanShopping) {
		Intent intent = new Intent();
		intent.setClass(context, PromotionGroupActivity.class);
		intent.putExtra(PROMOTION_DETAIL, promotionDetail);
		intent.putExtra(IS_CAN_SHOPPING, isCanShopping);
		context.startActivity(intent);
	}

	@Override
	public void initExtras() {
		super.initExtras();
		setExtrasCache(GOODS_DETAIL_VO);
		setExtrasCache(IS_CAN_SHOPPING);
		setExtrasCache(PROMOTION_DETAIL);
	}

	public GoodsDetailVo getGoodsDetailVo() {
		return (GoodsDetailVo) getCache(GOODS_DETAIL_VO);
	}

	public PromotionGroupDetail getPromotionGroupDetail() {
		return (PromotionGroupDetail) getCache(PROMOTION_DETAIL);
	}

	/**
	 * Unboxing to boolean needs a non-null cached value, and both toHere overloads always put this
	 * flag.
	 */
	public boolean getIsCanShopping() {
		return (Boolean) getCache(IS_CAN_SHOPPING);
	}
}
