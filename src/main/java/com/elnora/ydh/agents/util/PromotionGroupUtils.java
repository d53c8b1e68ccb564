/*
 * Maps a group promotion's method, type and promotionBy to display resources through
 * PromotionStrategyMethodType, and reads a promotion's first gift for its count and product. Gift
 * reads tolerate missing data by returning 0 or null instead of failing.
 */
package com.elnora.ydh.agents.util;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.PromotionGroupDetailVo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;

import java.util.List;

/**
 * 促销相关工具
 * <p/>
 * 促销分阶梯式和非阶梯式
 */
public class PromotionGroupUtils {
    /**
     * Makes the same call as getPromotionStrategyResId2, so both return the same resource for a
     * given promotion.
     */
    public static Integer getPromotionStrategyResIdWithPhoto(PromotionGroupDetailVo promotion) {
        return PromotionStrategyMethodType.getPromotionStrategyResId2(promotion.getMethod(), promotion
                .getType(), promotion.getPromotionBy()); // 获得促销方式文字
    }

    public static Integer getPromotionStrategyResId2(PromotionGroupDetailVo promotion) {
        return PromotionStrategyMethodType.getPromotionStrategyResId2(promotion.getMethod(), promotion
                .getType(), promotion.getPromotionBy()); // 获得促销方式文字
    }

    /**
     * Uses only method and type, so promotionBy does not affect the background color.
     */
    public static int getPromotionBackgroundColorRes(PromotionGroupDetailVo promotion) {
        return PromotionStrategyMethodType.getPromotionBackgroundColorRes(promotion.getMethod(), promotion.getType());
    }

    public static int getPromotionTextRes(PromotionGroupDetailVo promotion) {
        return PromotionStrategyMethodType.getPromotionTextRes(promotion.getMethod(), promotion.getType(), promotion
                .getPromotionBy());
    }

    /**
     * Formats the first gift's count as an integer string; when the count cannot be read, the 0
     * fallback is formatted the same way.
     */
    public static String getGifts0CountDoubleValueIntString(PromotionSo promotion) {
        return NumberUtils.toIntString(getGifts0CountDoubleValue(promotion));
    }

    /**
     * Any exception while reading the first gift's count, such as a null promotion, an empty gift
     * list or a null count, is printed, and the result stays 0.
     */
    public static double getGifts0CountDoubleValue(PromotionSo promotion) {
        double gifts0CountDoubleValue = 0;

        try {
            gifts0CountDoubleValue = promotion.getGifts().get(0).getCount().doubleValue();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return gifts0CountDoubleValue;
    }

    /**
     * Goes through getGifts0ProductNotNull, which passes the possibly null first-gift product to
     * ObjectUtils.getNotNull together with Product.class.
     */
    public static String getGifts0ProductProductUnitName(PromotionSo promotion) {
        return getGifts0ProductNotNull(promotion).getProductUnitName();
    }

    private static Product getGifts0ProductNotNull(PromotionSo promotion) {
        return com.quavanor.mobile.util.ObjectUtils.getNotNull(getGifts0Product(promotion), Product.class);
    }

    /**
     * Returns the first gift, or null when CollectionUtils.isEmpty reports the gift list empty.
     */
    public static GiftSo getGifts0(PromotionSo promotion) {
        List<GiftSo> gifts = promotion.getGifts();
        return CollectionUtils.isEmpty(gifts) ? null : gifts.get(0);
    }

    /**
     * Null when there is no first gift or the gift carries no product.
     */
    public static Product getGifts0Product(PromotionSo promotion) {
        GiftSo gifts0 = getGifts0(promotion);
        return gifts0 == null ? null : gifts0.getProduct();
    }

}
