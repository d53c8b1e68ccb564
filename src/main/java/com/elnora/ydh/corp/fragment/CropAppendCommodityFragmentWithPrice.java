/*
 * Fills the add-product screen's price section from the item being edited.
 * initViewProductPriceSetting runs the parent setup, turns each ProductPriceSo of the item into a
 * CorpPriceSettingClientSettingVo with quantity limits, customer type name, discount, price and an
 * allow-order flag, stores them with the market price in corpPriceSettingVo, and calls
 * setPriceListView. setPriceListView rebuilds the price rows from corpPriceSettingVo each time it
 * runs and puts a market-price row on top.
 */
package com.elnora.ydh.corp.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.elnora.sdk.o.so.product.ProductPriceSo;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.corp.o.vo.CorpAppendCommodityItemVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingClientSettingVo;
import com.elnora.ydh.corp.o.vo.CorpPriceSettingVo;

import java.util.ArrayList;
import java.util.List;

public class CropAppendCommodityFragmentWithPrice extends CropAppendCommodityFragmentWithPic{
    protected CorpPriceSettingVo corpPriceSettingVo;
    /**
     * Market price of the item being edited, copied into corpPriceSettingVo so the market row can
     * show it.
     */
    private double marketPrice;

    /**
     * 🔓根据已有商品的价格列表初始化价格设置
     */
    @Override
    protected void initViewProductPriceSetting() {
        super.initViewProductPriceSetting();
        CorpAppendCommodityItemVo corpCommodityItemVo1 = model.getCorpAppendCommodityItemVo();
        // A fresh setting object is made even for a new product, so corpPriceSettingVo is never
        // null after this method, though it holds no client list until something fills it.
        corpPriceSettingVo = new CorpPriceSettingVo();
        if (corpCommodityItemVo1!=null){
            List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos = new ArrayList<>();
            ArrayList<ProductPriceSo> priceList = corpCommodityItemVo1.getPriceList();
            //遍历list 取出每一个priceSo对象进行赋值 添加到corpPriceSettingClientSettingVo 然后再添加到corpPriceSettingClientSettingVos
            for (int i = 0; i < priceList.size(); i++) {
                CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo = new CorpPriceSettingClientSettingVo();
                ProductPriceSo productPriceSo = priceList.get(i);
                //将productPriceSo对应的值赋给corpPriceSettingClientSettingVo
                corpPriceSettingClientSettingVo.setMaximumOrderQuantity(productPriceSo.getMaxQuantity());
                corpPriceSettingClientSettingVo.setMinimumOrderQuantity(productPriceSo.getMinQuantity());
                corpPriceSettingClientSettingVo.setTypeName(productPriceSo.getCustomerType().getName());
                int isForbidden = productPriceSo.getIsForbidden();

                corpPriceSettingClientSettingVo.setDiscount(productPriceSo.getCustomerType().getDiscountrate());
                // An isForbidden value of 1 disables ordering for that customer type; any other
                // value allows it.
                if (isForbidden == 1){
                    corpPriceSettingClientSettingVo.setAllowOrder(false);
                }else {
                    corpPriceSettingClientSettingVo.setAllowOrder(true);
                }
                corpPriceSettingClientSettingVo.setId(productPriceSo.getCustomerTypeId());
                corpPriceSettingClientSettingVo.setPrice(productPriceSo.getOrderPrice());
                corpPriceSettingClientSettingVos.add(corpPriceSettingClientSettingVo);
            }
            //将集合存到corpPriceSettingVo中
            marketPrice = corpCommodityItemVo1.getMarketPrice();
            corpPriceSettingVo.setMarketPrice(marketPrice);
            corpPriceSettingVo.setCorpPriceSettingClientSettingVos(corpPriceSettingClientSettingVos);
            // The settings are stored on the shared commodity object as well, so other price code
            // sees the same values.
            corpAppendCommodityVo.setCorpPriceSettingVo(corpPriceSettingVo);
            //显示价格列表
            setPriceListView();
        }

    }

    //🔓将corpPriceSettingVo显示到价格列表
    protected void setPriceListView() {
        List<CorpPriceSettingClientSettingVo> corpPriceSettingClientSettingVos = corpPriceSettingVo.getCorpPriceSettingClientSettingVos();
        // 设置价格列表输入框提示
        productPriceIsSet.setHint("");
        // Clearing first lets this method run again after the settings change without showing rows
        // twice.
        llProductPriceContainer.removeAllViews();
        corpAppendCommodityVo.setCorpPriceSettingVo(corpPriceSettingVo);
        if (corpPriceSettingClientSettingVos != null) {
            for (CorpPriceSettingClientSettingVo corpPriceSettingClientSettingVo : corpPriceSettingClientSettingVos) {
                String typeName = corpPriceSettingClientSettingVo.getTypeName();
                Double price = corpPriceSettingClientSettingVo.getPrice();
                boolean allowOrder = corpPriceSettingClientSettingVo.isAllowOrder();
                View commodityPriceSettingView = LayoutInflater.from(getActivity()).inflate(R.layout.crop_append_commodity_price_setting, null);
                TextView tvProductTypeName = (TextView) commodityPriceSettingView.findViewById(R.id.tv_product_type_name);
                TextView tvProductPrice = (TextView) commodityPriceSettingView.findViewById(R.id.tv_product_price);
                tvProductTypeName.setText(typeName);
                if (allowOrder) {
                    // A type that may order shows its formatted price; a blocked type shows a "no
                    // ordering" label instead of a price.
                    tvProductPrice.setText(AppHelper.getPriceDesc(getActivity(), price.doubleValue()));
                } else {
                    tvProductPrice.setText("禁止订货");
                }
                // Each row is put at index 0, so the rows appear in reverse list order; a list [A,
                // B] is shown as B above A.
                llProductPriceContainer.addView(commodityPriceSettingView, 0);
            }
        }
        View commodityPriceSettingViewForMarket = LayoutInflater.from(getActivity()).inflate(R.layout.crop_append_commodity_price_setting, null);
        TextView tvProductTypeNameForMarket = (TextView) commodityPriceSettingViewForMarket.findViewById(R.id.tv_product_type_name);
        TextView tvProductPriceForMarket = (TextView) commodityPriceSettingViewForMarket.findViewById(R.id.tv_product_price);
        tvProductTypeNameForMarket.setText("市场价");
        tvProductPriceForMarket.setText(AppHelper.getPriceDesc(getActivity(), corpPriceSettingVo.getMarketPrice()));
        // Added last at index 0, the market-price row always ends up first, above the customer
        // type rows, and it is shown even when the client list is null.
        llProductPriceContainer.addView(commodityPriceSettingViewForMarket, 0);
    }





}
