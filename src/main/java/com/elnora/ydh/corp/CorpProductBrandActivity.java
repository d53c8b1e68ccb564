/*
 * Shows a product brand screen that a fragment opens for a result. toBack sends the chosen brand
 * VO back under COMMODITY_BRAND_VO with RESULT_OK and closes the screen.
 */
package com.elnora.ydh.corp;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.elnora.ydh.agents.BaseNotMainActivity;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.o.vo.CommodityBrandVo;

public class CorpProductBrandActivity extends BaseNotMainActivity {

    public static void startForResult(Fragment fragment, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), CorpProductBrandActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.corp_product_brand_activity;
    }
    @Override
    protected CharSequence getTitleDesc() {
        return "商品品牌";
    }

    /**
     * The caller reads the brand from the result intent under COMMODITY_BRAND_VO.
     */
    public void toBack(CommodityBrandVo commodityBrandVo) {
        Intent intent = new Intent();
        intent.putExtra(COMMODITY_BRAND_VO, commodityBrandVo);;
        setResult(RESULT_OK, intent);
        finish();
    }
    public static final String COMMODITY_BRAND_VO = "commodityBrandVo";

}
