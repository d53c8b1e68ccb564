/*
 * Holds the list of editable commodity items and derives order-level figures from it: plain and
 * tax-inclusive totals, order-price sums, a JSON list of product entries, and the item count.
 * buildItemList hands the list given to setListCommodityListItemVo to BaseVoWithList. Most methods
 * catch every exception and fall back to 0, 0D or null instead of throwing. A null list therefore
 * gives zero totals and a null JSON string. Sums are combined through NumberUtils.countUp.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.json.JsonEngine;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.o.so.product.SimpleProductSo;

import java.util.ArrayList;

public class CommodityListVoWithCore extends BaseVoWithList<ICommodityListItemEditable> {

    private static final long serialVersionUID = 1L;

    /**
     * This list is set only through the setter and is exposed as the item list by buildItemList.
     */
    protected ArrayList<? extends ICommodityListItemEditable> listCommodityListItemVo;

    public void setListCommodityListItemVo(ArrayList<? extends ICommodityListItemEditable> listCommodityListItemVo) {
        this.listCommodityListItemVo = listCommodityListItemVo;
    }

    /**
     * This formats the sum of tax-free item subtotals. getTotalPrice already turns failures into
     * 0, so no catch is needed here.
     */
    public CharSequence getTotalPriceDesc(Context context) {

        return AppHelper.getPriceDesc(context, getTotalPrice().doubleValue());

    }

    /**
     * The label formats the sum of getOrderPriceSum values. Any failure returns null, so callers
     * must handle a null label.
     */
    public CharSequence getWithLabelTotalPriceDesc(Context context) {
        try {
            return AppHelper.getPriceDesc(context, getOrderReturnTotalPrice().doubleValue(), R.string.tpl_totalPriceDesc);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * This sums the same per-item getOrderPriceSum values as getOrderReturnTotalPrice, but it
     * returns a primitive and prints each value to standard output. Any exception returns 0.
     */
    public double getPriceList0OrderPriceDoubleValueSum() {

        try {
            ArrayList<Double> temp = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {

                double priceList0OrderPriceDoubleValue = commodityListItemVo.getOrderPriceSum();
                System.out.println("priceList0OrderPriceDoubleValue=" + priceList0OrderPriceDoubleValue);
                temp.add(priceList0OrderPriceDoubleValue);
            }
            return NumberUtils.countUp(temp);
        } catch (Exception e) {
            e.printStackTrace();
            return 0D;
        }
    }

    /**
     * The unit price depends on the item's promotion. Type 3, and items without a promotion, are
     * priced by the group helper against the whole list, while other types are priced by the
     * item's own count. The unit price is rounded to 2 places, taxed, and rounded again before
     * being multiplied by the count. Example: 10 with taxPoint 0.13 gives 11.3, which times a
     * count of 3 is about 33.9.
     */
    public Double getTotalPrice(final double taxPoint) {
        Double sumTotalPrice = null;
        try {
            ArrayList<Double> list = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                double price;
                PromotionSo promotionSo = commodityListItemVo.getPromotionSo();
                double orderPrice = commodityListItemVo.getActualPurchaseOrderPrice();
                if (promotionSo != null) {
                    int type = promotionSo.getType();
                    switch (type) {
                        case 3:
                            price = NumberUtils.getRoundStringValue(String.valueOf(AppHelper.getActualPurchasePriceNotCheckWithPromotionGroup(orderPrice, promotionSo, listCommodityListItemVo)), 2);
                            break;
                        default:
                            price = NumberUtils.getRoundStringValue(String.valueOf(AppHelper.getActualPurchasePrice(orderPrice, promotionSo, commodityListItemVo.getCount())), 2);
                    }
                }  else {
                    price = NumberUtils.getRoundStringValue(String.valueOf(AppHelper.getActualPurchasePriceNotCheckWithPromotionGroup(orderPrice, promotionSo, listCommodityListItemVo)), 2);
                }

                double singlePrice = NumberUtils.getRoundStringValue(String.valueOf(price * (1 + taxPoint)), 2);
                // The product of unit price and count is not rounded again, so the sum keeps any
                // floating-point residue.
                double subtotalPrice = singlePrice * commodityListItemVo.getCount();
                list.add(subtotalPrice);
            }
            double countUp = NumberUtils.countUp(list);
            sumTotalPrice = countUp;
        } catch (Exception e) {
            e.printStackTrace();
            sumTotalPrice = 0D;
        }
        return sumTotalPrice;
    }

        /**
         * This totals each item's subtotal at a zero tax point. It backs getTotalPriceDesc.
         */
        public Double getTotalPrice() {
            Double sumTotalPrice = null;
            try {
                ArrayList<Double> list = new ArrayList<Double>();
                for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {

                    double subtotalPrice = commodityListItemVo.getSubtotalPrice(0D);
                    list.add(subtotalPrice);
                }
                sumTotalPrice = NumberUtils.countUp(list);
            } catch (Exception e) {
                e.printStackTrace();
                sumTotalPrice = 0D;
            }
            return sumTotalPrice;

    }

    /**
     * This sums getOrderPriceSum per item and returns 0 on any exception.
     */
    public Double getOrderReturnTotalPrice() {
        Double sumTotalPrice = null;
        try {
            ArrayList<Double> list = new ArrayList<Double>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {

                double subtotalPrice = commodityListItemVo.getOrderPriceSum();
                list.add(subtotalPrice);
            }
            sumTotalPrice = NumberUtils.countUp(list);

        } catch (Exception e) {
            e.printStackTrace();
            sumTotalPrice = 0D;
        }
        return sumTotalPrice;

    }

    /**
     * Each item becomes one JSON entry with its count, actual purchase price as money, product id
     * and remark. The result is null if anything fails, including a null list.
     */
    public String getProductEntries() {
        String result = null;
        try {
            ArrayList<SimpleProductSo> entries = new ArrayList<>();
            for (ICommodityListItemEditable commodityListItemVo : listCommodityListItemVo) {
                SimpleProductSo entry = new SimpleProductSo();
                entry.setCount(commodityListItemVo.getCount());
                entry.setMoney(commodityListItemVo.getActualPurchasePrice());
                entry.setProductId(commodityListItemVo.getProductId());
                entry.setProductRemark(commodityListItemVo.getProductRemark());
                entries.add(entry);
            }
            result = JsonEngine.getInstance().toJson(entries);

        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    @Override
    protected ArrayList buildItemList() {
        return listCommodityListItemVo;
    }

    /**
     * This returns the number of items, not their summed quantity, and 0 if the item list cannot
     * be read.
     */
    public int getCount() {

        int size;
        try {
            size = getItemList().size();
        } catch (Exception e) {
            e.printStackTrace();
            size = 0;
        }
        return size;
    }

    public CharSequence getCountDesc(Context context) {
        return context.getResources().getString(R.string.tpl_countDesc, getCount());

    }
}
