/*
 * Adapts one order line and its promotion strategy to the editable commodity list item and gift
 * interfaces, so order lines can be shown and priced like list items. Prices come from the
 * inherited order price and actual purchase price, and totals multiply them by the line count. The
 * tax-aware descriptions take the tax point from the invoice info passed in. Gift and promotion
 * answers are derived on each call from getPromotionStrategy() and the current count through
 * PromotionUtils, so nothing is cached and a count change shows at once. Quantity limits and
 * package specs are fixed stubs.
 */
package com.elnora.ydh.agents.o.so.order;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.IGift;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.vo.InvoiceInfoVo;
import com.elnora.ydh.agents.util.GiftUtils;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;

/**
 * 业务单订单明细
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail1 extends OrderDetailWithGift implements ICommodityListItemEditable, IGift {

    private static final long serialVersionUID = 1L;

    @Override
    public String getImgUrl200Whole(Context context) {

        return AppHelper.getImageUrl(context, getImgUrl_200());
    }

    @Override
    public CharSequence getOrderPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo) {

        // 给总价便签
        return AppHelper
                .getPriceDescWithTax(context, getOrderPrice(), invoiceInfoVo.getTaxPoint());
    }

    @Override
    public double getActualPurchaseOrderPrice() {

        return getOrderPrice();
    }

    @Override
    public double getOrderPriceSum() {

        // Uses the order price, while getOrderPriceSum2 uses getPrice(), so the two totals differ
        // whenever those prices differ.
        return getOrderPrice() * getCount();
    }

    /**
     * 小计
     *
     * @param taxPoint
     */
    @Override
    public double getSubtotalPrice(double taxPoint) {

        // Tax is added to the promotion-adjusted unit price; for example, an actual price of 10.0
        // with a tax point of 0.13 gives 11.3 before the count is applied.
        double price = getActualPurchasePrice() * (1 + taxPoint);

        // The taxed unit price goes through NumberUtils.getRoundStringValue with 2 before it is
        // multiplied by the count, so rounding is applied per unit and not to the line total.
        return NumberUtils.getRoundStringValue(String.valueOf(price), 2) * getCount();
    }

    /**
     * 按单价计算的小计（单价乘以数量）
     */
    public double getOrderPriceSum2() {

        return getPrice() * getCount();
    }

    @Override
    public CharSequence getPriceDescWithInvoiceInfo(Context context, InvoiceInfoVo invoiceInfoVo,
            ArrayList<ICommodityListItemEditable> listData) {

        // 给总价便签
        return AppHelper.getPriceDescWithTax(context,
                getCommodityListActualPurchasePrice(listData), invoiceInfoVo.getTaxPoint());
    }

    @Override
    public boolean isCountLessThanMinQuantity() {
        // Order lines enforce no minimum or maximum, so both limit checks are always false and
        // both limit strings below are "0".
        return false;
    }

    @Override
    public boolean isCountMoreThanMaxQuantity() {
        return false;
    }

    @Override
    public String getName() {
        return getProductName();
    }

    @Override
    public String getMinQuantityIntString() {
        return "0";
    }

    @Override
    public String getMaxQuantityIntString() {
        return "0";
    }

    @Override
    public Double getProductWeight() {
        return getWeight();
    }

    @Override
    public String getProductWithCustomField() {
        return getCustomAttributeStitch();
    }

    @Override
    public boolean hasGift() {
        // Passes the current count, so whether a gift applies can change as the count is edited.
        return PromotionUtils.hasGift(getPromotionStrategy(), getCount());
    }

    @Override
    public GiftSo getGift() {
        return PromotionUtils.getGift(getPromotionStrategy(), getCount());
    }

    @Override
    public double getGiftTotalCount() {
        return PromotionUtils.getGiftTotalCount(getPromotionStrategy(), getCount());
    }

    /**
     * 获取赠品数量
     */
    public double getGiftCountDoubleValue() {

        // Calls getGift(), which recomputes the gift from the strategy and count on every call.
        return GiftUtils.getCountDoubleValue(getGift());
    }

    @Override
    public boolean isGroupPromotionMoneyReduce() {

        // These getters return 0 when there is no promotion strategy, so none of the four group
        // checks can be true without one.
        int method = getPromotionStrategyBy();
        int promotionStrategyType = getPromotionStrategyType();
        int promotionStrategyMethod = getPromotionStrategyMethod();

        // True only for type 3 with promotion-by 2 and method 4; the three sibling checks keep
        // type 3 and vary only the method and promotion-by values.
        return promotionStrategyType == 3
                && method == 2
                && promotionStrategyMethod == 4;
    }

    @Override
    public boolean isGroupPromotionMoneyDiscount() {

        int method = getPromotionStrategyBy();
        int promotionStrategyType = getPromotionStrategyType();
        int promotionStrategyMethod = getPromotionStrategyMethod();

        return promotionStrategyType == 3
                && method == 2
                && promotionStrategyMethod == 3;
    }

    @Override
    public boolean isGroupPromotionCountGift() {

        int method = getPromotionStrategyBy();
        int promotionStrategyType = getPromotionStrategyType();
        int promotionStrategyMethod = getPromotionStrategyMethod();

        // Same type and method as isGroupPromotionMoneyGift; the only difference is that
        // promotion-by must be 1 instead of 2.
        return promotionStrategyType == 3
                && method == 1
                && promotionStrategyMethod == 1;
    }

    @Override
    public boolean isGroupPromotionMoneyGift() {

        int method = getPromotionStrategyBy();
        int promotionStrategyType = getPromotionStrategyType();
        int promotionStrategyMethod = getPromotionStrategyMethod();

        return promotionStrategyType == 3
                && method == 2
                && promotionStrategyMethod == 1;
    }

    @Override
    public String getPackageSpecStatus() {
        // No package spec is exposed for order lines, so callers get null for both package values.
        return null;
    }

    @Override
    public String getPackageSpec1Value() {
        return null;
    }

    @Override
    public double getGroupPromotionCountGiftTotalCount(double count) {

        // Uses the count passed in rather than getCount(), so callers can get the gift total for a
        // quantity other than the line's current one.
        return PromotionUtils.getGiftTotalCount(getPromotionStrategy(), count);
    }

    @Override
    public PromotionSo getPromotionSo() {

        return getPromotionStrategy();
    }

    @Override
    public boolean isMultiPromotion() {

        PromotionSo promotionSo = getPromotionSo();
        boolean result = false;
        // A missing strategy means not multi; otherwise the strategy's isMulti flag is interpreted
        // by NumberUtils.isTrue.
        if (promotionSo != null) {
            int isMulti = promotionSo.getIsMulti();
            result = NumberUtils.isTrue(isMulti);
        }
        return result;
    }
}
