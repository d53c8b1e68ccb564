/*
 * Opens a promotion detail screen for a goods item. The toHere methods put the goods VO, a
 * shopping flag and, optionally, a customer id into the intent. initExtras registers those three
 * keys with setExtrasCache, and the getters read each one back from the cache with a cast. The
 * action bar shows a fixed title with an up arrow and no home icon.
 */
package com.elnora.ydh.corp;

import android.content.Context;
import android.content.Intent;

import com.actionbarsherlock.app.ActionBar;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.GoodsDetailVo;

public class CorpPromotionGroupActivity extends BaseNotMainActivity {
    public static final String CORP_GOODS_DETAIL_VO = "goodsDetailVo";
    public static final String IS_CAN_SHOPPING = "isCanShopping";
    public static final String CORP_CUSTEOMER_ID = "corpCusteomerId";

    /**
     * Replaces the title bar setup with a fixed title and up navigation.
     */
    @Override protected void initViewTitleBar() {
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setTitle("促销详情");
        supportActionBar.setDisplayShowHomeEnabled(false);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override public int getLayoutId() {
        return R.layout.corp_promotion_group_activity;
    }


    /**
     * Leaves out the customer id, so getCorpCustomerId has no id from the intent on this path.
     */
    public static void toHere(Context context, GoodsDetailVo corpCommodityVo, boolean isCanShopping) {
        Intent intent = new Intent();
        intent.setClass(context, CorpPromotionGroupActivity.class);
        intent.putExtra(CORP_GOODS_DETAIL_VO, corpCommodityVo);
        intent.putExtra(IS_CAN_SHOPPING, isCanShopping);
        context.startActivity(intent);
    }
    public static void toHere(Context context, GoodsDetailVo corpCommodityVo, boolean isCanShopping,Long corpCusteomerId) {
        Intent intent = new Intent();
        intent.setClass(context, CorpPromotionGroupActivity.class);
        intent.putExtra(CORP_GOODS_DETAIL_VO, corpCommodityVo);
        intent.putExtra(IS_CAN_SHOPPING, isCanShopping);
        intent.putExtra(CORP_CUSTEOMER_ID,corpCusteomerId);
        context.startActivity(intent);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        setExtrasCache(CORP_GOODS_DETAIL_VO);
        setExtrasCache(IS_CAN_SHOPPING);
        setExtrasCache(CORP_CUSTEOMER_ID);
    }

    public GoodsDetailVo getGoodsDetailVo() {
        return (GoodsDetailVo) getCache(CORP_GOODS_DETAIL_VO);
    }

    public boolean getIsCanShopping() {
        // The cache value is unboxed to a primitive boolean.
        return (Boolean)getCache(IS_CAN_SHOPPING);
    }
    public Long getCorpCustomerId(){
        // Returns the boxed id as it was passed to toHere.
        return (Long)getCache(CORP_CUSTEOMER_ID);
    }
}
