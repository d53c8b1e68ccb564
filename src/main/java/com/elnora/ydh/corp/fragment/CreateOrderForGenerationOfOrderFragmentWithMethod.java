/*
 * Handles the result of the commodity-list screen. On RESULT_OK, the returned list object is read
 * from the "commodityListVo" extra and stored on the shared model. The whole view chain is then
 * refreshed through toUpdateView, and the product-count label is set.
 */
package com.elnora.ydh.corp.fragment;

import android.app.Activity;
import android.content.Intent;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.o.vo.CommodityListVo;

public class CreateOrderForGenerationOfOrderFragmentWithMethod extends CreateOrderForGenerationOfOrderFragmentWithSalesPromotionFavorable {

    @Override
    protected void onActivityResultCheckCommodityList(final int resultCode, final Intent data) {
        debug("onActivityResultCheckCommodityList");
        // Any other result code leaves the model and the views as they were.
        if (resultCode == Activity.RESULT_OK) {
            runOnUiThreadSafety(new Runnable() {
                @Override
                public void run() {
                    CommodityListVo commodityListVo = (CommodityListVo) data.getExtras().get("commodityListVo");
                    debug("commodityListVo=" + commodityListVo);
                    setModelCommodityListVoAndUpdateView(commodityListVo);
                }
            });
        }
    }

    /**
     * The model is set before toUpdateView so the refresh reads the new list. The count label then
     * shows the list size, so 4 items give "4". A null argument is stored first and then throws at
     * the size lookup.
     */
    public void setModelCommodityListVoAndUpdateView(final CommodityListVo commodityListVo) {
        setModelCommodityListVo(commodityListVo);
        toUpdateView();
        int productCount = commodityListVo.getItemList().size();
        ViewUtils.setText(tvProductCount, String.valueOf(productCount));
    }

    private void setModelCommodityListVo(final CommodityListVo commodityListVo) {
        getModel().setCommodityListVo(commodityListVo);
    }
}
