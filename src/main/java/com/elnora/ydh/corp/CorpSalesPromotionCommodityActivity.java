/*
 * Promotion product screen with three launchers. Two go through IntentUtils from a fragment, one
 * with and one without a promotion commodity object, and toHereCorp also passes a new-feature
 * record. At view setup, if that record carries guide images, the guide dialog is shown and an
 * update task is run with the record's id and the value 3.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.common.my.util.IntentUtils;
import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.sdk.o.so.newfunction.NewFunctionItemSo;
import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.android.dialog.NewFunctionDialogFragment;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.SalesPromotionCommodityVo;

import java.io.Serializable;

/**
 * 企业端促销商品(特卖专区)，列表为 CorpSalesPromotionCommodityFragment
 */
public class CorpSalesPromotionCommodityActivity extends BaseNotMainActivity {
    public static final String NEW_FUNCTION_PRODUCT_PROMOTION_SO = "newFunctionProductPromotionSo";

    public static void toHereFromFragment(Fragment fragment) {
        IntentUtils.jumpTo(fragment, CorpSalesPromotionCommodityActivity.class);
    }

    public static void toHereFromFragment(Fragment fragment, SalesPromotionCommodityVo vo) {
        // The key here and in toHereCorp is a literal string rather than a constant of this class,
        // so both must match whatever reads the commodity extra.
        IntentUtils.jumpTo(fragment, CorpSalesPromotionCommodityActivity.class, new String[]{"salesPromotionCommodityVo"}, new Serializable[]{vo});
    }

    public static void toHereCorp(FragmentActivity activity, SalesPromotionCommodityVo vo, NewFunctionItemSo appmProductPromotion) {
        Intent intent = new Intent();
        intent.putExtra("salesPromotionCommodityVo", vo);
        intent.putExtra(NEW_FUNCTION_PRODUCT_PROMOTION_SO, appmProductPromotion);
        intent.setClass(activity, CorpSalesPromotionCommodityActivity.class);
        activity.startActivity(intent);
    }

    public void initViews() {
        super.initViews();
        // Both checks are needed: the fragment launchers never put this extra, so the record can
        // be null, and a record with an empty image list leads to no dialog and no update task.
        if (getNewFunctionProductPromotionSo() != null && !CollectionUtils.isEmpty(getNewFunctionProductPromotionSo().getGuideImgs())) {
            NewFunctionDialogFragment.show(getSupportFragmentManager(), getNewFunctionProductPromotionSo().getGuideImgs());
            executeTask(AppHelper.getNewFunctionUpdateTask(getBaseActivity(), getNewFunctionProductPromotionSo().getId(), 3));
        }
    }

    public void initExtras() {
        super.initExtras();
        setExtrasCache(NEW_FUNCTION_PRODUCT_PROMOTION_SO);
    }

    public NewFunctionItemSo getNewFunctionProductPromotionSo() {
        return (NewFunctionItemSo) getCache(NEW_FUNCTION_PRODUCT_PROMOTION_SO);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_sales_promotion_commodity_activity;
    }

    @Override
    protected CharSequence getTitleDesc() {
        return "促销";
    }
}
