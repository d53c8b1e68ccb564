/*
 * Supplies display text and price values for an order detail line built on OrderDetailSo. The
 * promotion method, type and promotion-by are read defensively from getPromotionStrategy(). They
 * feed the resource id lookup in PromotionStrategyMethodType and decide how the name is styled.
 * Prices start from getOrderPrice(), which returns the origin price here and is protected so
 * subclasses can substitute another price. AppHelper turns that price and the strategy into the
 * actual purchase price and the formatted descriptions, and isOrderPriceIsFinalPrice compares the
 * formatted origin price with the formatted list-wide actual price.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Html;

import com.quavanor.mobile.util.NumberUtils;
import com.quavanor.mobile.util.StringUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.ArrayList;

/**
 * 业务单订单明细
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetailWithItem extends OrderDetailSo {
    private static final long serialVersionUID = 1L;

    public Long getProductId() {

        return getLastProductId();
    }

    public Integer getPromotionStrategyResId() {

        return PromotionStrategyMethodType.getPromotionStrategyResId(getPromotionStrategyMethod(),
                getPromotionStrategyType(), getPromotionStrategyBy());
    }

    public Integer getPromotionStrategyResIdWithPhoto() {

        // Takes the same three promotion values as getPromotionStrategyResId and differs only in
        // using the getPromotionStrategyResId2 lookup.
        return PromotionStrategyMethodType.getPromotionStrategyResId2(getPromotionStrategyMethod(),
                getPromotionStrategyType(), getPromotionStrategyBy());

    }

    public CharSequence getNameDesc(Context context) {
        String name = getNameSpec(context);
        CharSequence text = name;
        // Only when the promotion method is valid is the name put into the commodity_name resource
        // and parsed as HTML; otherwise the plain name string is returned.
        if (PromotionStrategyMethodType.isValid(getPromotionStrategyMethod())) {
            String html = context.getResources().getString(R.string.commodity_name, name);
            text = Html.fromHtml(html);
        }
        return text;
    }

    public int getPromotionStrategyMethod() {
        // An exception while reading the strategy is logged and, like a missing strategy, yields
        // 0; the type and promotion-by getters below follow the same rule, so callers see 0
        // whenever no strategy value could be read.
        try {
            PromotionSo strategy  = getPromotionStrategy();
            if (strategy != null) {

                return strategy.getMethod();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    public int getPromotionStrategyType() {
        try {
            PromotionSo strategy  = getPromotionStrategy();
            if (strategy != null) {

                return strategy.getType();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    
    public int getPromotionStrategyBy() {
        try {
            PromotionSo strategy  = getPromotionStrategy();
            if (strategy != null) {

                return strategy.getPromotionBy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * 或得商品简单描述,包含名称和规格
     */
    public String getNameSpec(Context context) {

        String name = null;
        // With a description, the product name and description are combined through
        // tpl_commodity_name; without one, only the product name is used.
        if (StringUtils.hasText(getDescription())) {
            name = context.getString(R.string.tpl_commodity_name, getProductName(), getDescription());
        } else {
            name = getProductName();
        }

        return name;
    }

    public CharSequence getProductCodeDesc(FragmentActivity context) {

        String productCode = getProductCode();

        // An empty or missing code shows a fixed placeholder instead of an empty value.
        if (StringUtils.hasText(productCode)) {
            return "编码:" + productCode;
        } else {
            return "编码:无";
        }
    }

    public CharSequence getActualPurchasePriceDesc(Context context) {

        CharSequence price = AppHelper.getPriceDesc(context, getActualPurchasePrice());

        return price;
    }

    public CharSequence getCommodityListActualPurchasePriceDesc(Context context,
            ArrayList<ICommodityListItemEditable> listData) {
        return AppHelper.getPriceDesc(context,
                getCommodityListActualPurchasePrice(listData));
    }

    public double getActualPurchasePrice() {

        // Depends on getOrderPrice(), so a subclass that overrides it changes the actual purchase
        // price too.
        double price = AppHelper.getActualPurchasePrice(getOrderPrice(),
                getPromotionStrategy());

        return price;
    }

    public double getCommodityListActualPurchasePrice(ArrayList<ICommodityListItemEditable> listData) {
        // Works like getActualPurchasePrice but also hands AppHelper the whole list of lines in
        // listData.
        return AppHelper.getCommodityListActualPurchasePrice(getOrderPrice(),
                getPromotionStrategy(), listData);
    }

    protected double getOrderPrice() {
        // Kept protected and overridable; both actual purchase price calculations above go through
        // this method rather than calling getOriginPrice() directly.
        return getOriginPrice();
    }

    public CharSequence getCountDesc(Context context) {
        // The count goes through NumberUtils.toIntString before the label is added.
        String count = NumberUtils.toIntString(getCount());
        return "数量：" + count;
    }

    public CharSequence getCountUnitNameDesc() {

        CharSequence countDesc = AppHelper.getCountUnitNameDesc(getCount(), getProductUnitName());

        return countDesc;
    }

    public CharSequence getOrderPriceDesc(Context context) {

        // Reads getOriginPrice() directly, not getOrderPrice(), so overriding getOrderPrice() does
        // not change this description.
        CharSequence orderPriceDesc = AppHelper.getPriceDesc(context, getOriginPrice());

        return orderPriceDesc;
    }

    /**
     * 判断原价是否是实际金额<br/>
     * <p/>
     * 返回值：<br/>
     * true：算出来的实付价描述跟原价描述一致，说明原价就是实际金额<br/>
     * false：说明原价不是实际金额<br/>
     */
    public boolean isOrderPriceIsFinalPrice(Context mContext, ArrayList<ICommodityListItemEditable> listData) {

        // Starts as true, so an exception while building either description is logged and the
        // price is reported as final.
        boolean isFinalPrice = true;

        try {
            String orginPriceDesc = this.getOrderPriceDesc(mContext).toString();
            String actualPurchasePriceDesc = this.getCommodityListActualPurchasePriceDesc(mContext,
                    listData).toString();

            // Compares the formatted descriptions rather than the numbers, so the result follows
            // whatever AppHelper.getPriceDesc renders for each price.
            if (!orginPriceDesc.equals(actualPurchasePriceDesc)) {

                isFinalPrice = false;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        return isFinalPrice;
    }

}
