/*
 * Shows promotion details for one shopping-cart item. Callers open it through toHere, which packs
 * the item, a can-shop flag and a customer id into the intent. initExtras then copies those three
 * extras into the base class cache under the same keys, where the three getters read them back.
 */
package com.elnora.ydh.corp;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

public class CorpPromotionGroupShoppingCartActivity extends BaseNotMainActivity {
	public static final String SHOPPING_CART_TEM_VO = "shoppingCartItemVo";
	public static final String IS_CAN_SHOPPING = "isCanShopping";
	public static final String CORP_CUSTOMER_VO_ID = "corpCustomerId";

	@Override
	protected void initViewTitleBar() {
		ActionBar actionBar = this.getSupportActionBar();
		actionBar.setTitle("促销详情");
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayHomeAsUpEnabled(true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.corp_promotion_group_shopping_cart_activity;
	}

	/**
	 * Each extra is stored under the key constant that initExtras later caches, so renaming a key
	 * must change both sides; a null corpCustomerId is still put, as a null Long extra.
	 */
	public static void toHere(Context context ,ShoppingCartItemVo shoppingCartItemVo, boolean isCanShopping, Long corpCustomerId){
		Intent intent = new Intent();
		intent.setClass(context, CorpPromotionGroupShoppingCartActivity.class);
		intent.putExtra(CorpPromotionGroupShoppingCartActivity.SHOPPING_CART_TEM_VO,shoppingCartItemVo);
		intent.putExtra(CorpPromotionGroupShoppingCartActivity.IS_CAN_SHOPPING,isCanShopping);
		intent.putExtra(CorpPromotionGroupShoppingCartActivity.CORP_CUSTOMER_VO_ID,corpCustomerId);
		context.startActivity(intent);
	}

	public void initExtras() {
		super.initExtras();
		setExtrasCache(SHOPPING_CART_TEM_VO);
		setExtrasCache(IS_CAN_SHOPPING);
		setExtrasCache(CORP_CUSTOMER_VO_ID);
	}

	public ShoppingCartItemVo getShoppingCartItemVo() {
		return (ShoppingCartItemVo) getCache(SHOPPING_CART_TEM_VO);
	}
	/**
	 * Unboxing the cached Boolean throws NullPointerException if no value was cached for this key;
	 * toHere always puts the flag, since it takes a primitive boolean.
	 */
	public boolean getIsCanShopping(){
		return (Boolean)getCache(IS_CAN_SHOPPING);
	}
	public Long getCorpCustomerId(){
		return (Long) getCache(CORP_CUSTOMER_VO_ID);
	}
}
