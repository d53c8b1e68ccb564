/*
 * Shows a promotion detail screen for one ShoppingCartItemVo plus a flag saying whether the item
 * can be bought. toHere puts both values into the Intent, and initExtras moves them into the base
 * class cache under the same keys. The getters read them back from that cache, so they depend on
 * initExtras having run.
 */
package com.elnora.ydh.agents.activity;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

/**
 * 促销详情Activity
 */
public class AgentPromotionGroupShoppingCartActivity extends BaseNotMainActivity {
    public static final String SHOPPING_CART_TEM_VO = "shoppingCartItemVo";
    public static final String IS_CAN_SHOPPING = "isCanShopping";

    @Override
    protected void initViewTitleBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("促销详情");
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.agent_promotion_group_shopping_cart_activity;
    }

    public static void toHere(Context context, ShoppingCartItemVo shoppingCartItemVo, boolean isCanShopping) {
        Intent intent = new Intent();
        intent.setClass(context, AgentPromotionGroupShoppingCartActivity.class);
        intent.putExtra(SHOPPING_CART_TEM_VO, shoppingCartItemVo);
        intent.putExtra(IS_CAN_SHOPPING, isCanShopping);
        context.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(SHOPPING_CART_TEM_VO);
        setExtrasCache(IS_CAN_SHOPPING);
    }

    public ShoppingCartItemVo getShoppingCartItemVo() {
        return (ShoppingCartItemVo) getCache(SHOPPING_CART_TEM_VO);
    }

    public boolean getIsCanShopping() {
        // The cast and the unboxing need a Boolean stored under IS_CAN_SHOPPING; toHere always
        // stores one.
        return (Boolean) getCache(IS_CAN_SHOPPING);
    }

}
