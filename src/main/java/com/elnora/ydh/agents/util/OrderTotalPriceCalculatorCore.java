/*
 * Holds a cart price and an optional order-level promotion, and applies that promotion to give the
 * order's actual purchase price. getActualPurchasePrice reads the price through getPrice, so a
 * subclass that overrides getPrice, such as OrderTotalPriceCalculator, supplies its computed cart
 * total here. The static helpers each apply one promotion rule to a price.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

/**
 * 计算 Order 总额.
 */
public class OrderTotalPriceCalculatorCore {
    /**
     * Read only through getPrice, so a subclass that overrides getPrice leaves this field unused
     * by getActualPurchasePrice.
     */
    private double price;
    protected PromotionSo orderPromotion;

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public PromotionSo getOrderPromotion() {
        return orderPromotion;
    }

    public void setOrderPromotion(PromotionSo orderPromotion) {
        this.orderPromotion = orderPromotion;
    }

    public double getActualPurchasePrice() {
        double actualPurchasePrice = getPrice();
        if (null == orderPromotion) {
            return actualPurchasePrice;
        }

        if (PromotionUtils.isMulti(orderPromotion)) {
            // 阶梯式
            PromotionSo[] multis = orderPromotion.getMultis();
            if (!CollectionUtils.isEmpty(multis)) {
                int length = multis.length;
                // Tiers are checked from the last entry to the first, and only the first tier
                // whose minMeetMoney is reached is applied.
                for (int i = length; i > 0; i--) {
                    PromotionSo promotion = multis[i - 1];
                    if (actualPurchasePrice >= promotion.getMinMeetMoney()) {
                        actualPurchasePrice = getOrderActualPurchasePriceMulti(actualPurchasePrice, promotion);
                        break;
                    }
                }
            }
        } else {
            // A non-tiered promotion applies only when the price reaches meetMoney; otherwise the
            // price is returned unchanged.
            if (actualPurchasePrice >= orderPromotion.getMeetMoney()) {
                actualPurchasePrice = getOrderActualPurchasePrice(actualPurchasePrice, orderPromotion);
            }
        }

        return actualPurchasePrice;
    }

    /**
     * Cart price with no order promotion applied.
     */
    public double getShoppingCartActualPurchasePrice() {
        return getPrice();
    }

    /**
     * Method 3 multiplies by promotionDiscount and method 4 subtracts minusMoney once; any other
     * method returns the price unchanged.
     */
    public static double getOrderActualPurchasePriceMulti(double price, PromotionSo promotion) {
        int method = promotion.getMethod();
        switch (method) {
            case 3:
                price = price * promotion.getPromotionDiscount();
                break;
            case 4:
                price = price - promotion.getMinusMoney();
                break;
        }
        return price;
    }

    public static double getOrderActualPurchasePrice(double price, PromotionSo promotion) {
        int method = promotion.getMethod();
        switch (method) {
            case 3:
                price = price * promotion.getPromotionDiscount();
                break;
            case 4:
                // 按满足金额的倍数减免
                int multiple = 1;
                // The multiple is the whole number of meetMoney steps in the price, falling back
                // to 1 when meetMoney is not positive. For example, price 350 with meetMoney 100
                // and minusMoney 20 gives multiple 3 and a result of 290.
                double meetMoney = promotion.getMeetMoney();
                if (meetMoney > 0) {
                    multiple = (int) (price / meetMoney);
                }
                price = price - multiple * promotion.getMinusMoney();
                break;
        }
        return price;
    }
}
