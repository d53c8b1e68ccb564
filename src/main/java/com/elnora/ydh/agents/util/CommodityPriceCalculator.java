/*
 * Computes a product's unit price and line total under an optional promotion strategy, using the
 * count that the PriceCalculator parent provides. Both price methods read product, so setProduct
 * must be called before either one is used. The promotion strategy and the item list are passed as
 * they stand to AppHelper.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.ShoppingCartItemVo;

import java.util.ArrayList;

/**
 * Description:商品价格计算器
 */
public class CommodityPriceCalculator extends PriceCalculator {
    public ArrayList<ShoppingCartItemVo> getItemlist() {
        return itemlist;
    }

    public void setItemlist(ArrayList<ShoppingCartItemVo> itemlist) {
        this.itemlist = itemlist;
    }

    private ArrayList<ShoppingCartItemVo> itemlist;
    private Product product;

    private PromotionSo promotionStrategy;

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public PromotionSo getPromotionStrategy() {
        return promotionStrategy;
    }

    public void setPromotionStrategy(PromotionSo promotionStrategy) {
        this.promotionStrategy = promotionStrategy;
    }

    /**
     * Unit price from the order price, the promotion strategy and the count, rounded to two
     * decimals; the item list is not consulted here.
     */
    @Override
    public double getPrice() {
        return NumberUtils.getRoundValue(AppHelper.getActualPurchasePrice(product.getOrderPrice(), promotionStrategy, getCount()), 2);
    }

    /**
     * Unlike getPrice, this also hands itemlist to the helper, so the two methods can disagree on
     * the unit price for the same count. The unit price is rounded before it is multiplied and
     * again afterwards; a rounded unit price of 2.50 with count 3 gives 7.50.
     */
    @Override
    public double getTotalPrice() {
        // 计算得到阶梯后的Price
        double p = NumberUtils.getRoundValue(AppHelper.getActualPurchasePriceWithPromotionGroup(product.getOrderPrice(), promotionStrategy, getCount(), itemlist), 2);
        // 计算总价
        double total = p * getCount();
        return NumberUtils.getRoundValue(total, 2);
    }
}
