/*
 * Adds a product brand row to the append-commodity form. After the parent builds its views, it
 * finds the brand views and hides the whole brand section when the system config turns brands off.
 * It shows the name of any brand already on the model's item and makes the row open the brand
 * picker under request code 2.
 */
package com.elnora.ydh.corp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavanor.mobile.util.ViewUtils;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.so.product.ProductBrandSo;
import com.elnora.ydh.corp.Jumper;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;

/**
 * 商品品牌
 */
public class CropAppendCommodityFragmentWithProductBrand extends CropAppendCommodityFragmentWithCode {

    protected LinearLayout llProductBrand;
    protected RelativeLayout rlProductBrand;
    protected TextView tvProductBrand;
    protected ImageView ivProductBrand;
    /**
     * Brand taken from the model's item during init; it stays null when there is no item or the
     * item has no brand.
     */
    protected ProductBrandSo productBrand;

    /**
     * Request code sent to the brand picker; any result handling has to compare against this same
     * value, 2.
     */
    public final static int REQUEST_CORP_PRODUCT_BRAND_SETTING = 2;


    @Override
    public void initViews() {
        // Parent views are set up first, so the brand setup runs on a form whose inherited views
        // already exist.
        super.initViews();
        initViewsProductBrand();
    }

    private void initViewsProductBrand() {

        llProductBrand = (LinearLayout) findViewByIdExist(R.id.ll_product_brand);
        rlProductBrand = (RelativeLayout) findViewByIdExist(R.id.rl_product_brand);
        tvProductBrand = (TextView) findViewByIdExist(R.id.tv_product_brand);
        ivProductBrand = (ImageView) findViewByIdExist(R.id.iv_product_brand);

        boolean useProductBrand = systemConfig.isUseProductBrand();
        // Only the outer layout is hidden; the click listener below is still attached, but the row
        // cannot be reached while it is gone.
        if(!useProductBrand){
            llProductBrand.setVisibility(View.GONE);
        }
        CorpAppendCommodityItemVo corpAppendCommodityItemVo = model.getCorpAppendCommodityItemVo();
        if (corpAppendCommodityItemVo != null) {
            productBrand = corpAppendCommodityItemVo.getProductBrand();
            // With no brand, the text view keeps whatever text the layout gives it.
            if (productBrand != null) {
                ViewUtils.setText(tvProductBrand, productBrand.getName());
            }
            // Both branches attach the same listener, so the row opens the picker whether or not
            // the model has an item.
            rlProductBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jumper.startCorpCommodityBrandActivity(getFragment(), REQUEST_CORP_PRODUCT_BRAND_SETTING);
                }
            });

        } else {
            rlProductBrand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Jumper.startCorpCommodityBrandActivity(getFragment(), REQUEST_CORP_PRODUCT_BRAND_SETTING);
                }
            });
        }

    }




}
