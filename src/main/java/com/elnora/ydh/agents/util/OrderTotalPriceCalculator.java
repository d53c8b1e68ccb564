/*
 * Totals a shopping cart from its per-item price calculators, and separately works out discount
 * and reduction amounts for group promotions. getPrice overrides the base class price, so its
 * result feeds OrderTotalPriceCalculatorCore.getActualPurchasePrice. getPrice sorts the
 * commodityPriceCalculators list into one normal bucket and four group-promotion buckets, then
 * passes a running total through one helper per bucket in a fixed order. The discount and reduce
 * calculators work on editable list items instead: they bucket items by promotion id, sum each
 * bucket's rounded subtotals, and apply either a tiered rule from the promotion's multis array or
 * the single threshold rule. setCommodityPriceCalculators must be called before getPrice.
 */
package com.elnora.ydh.agents.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.so.product.PromotionSo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderTotalPriceCalculator extends OrderTotalPriceCalculatorCore {
    /**
     * Per-item calculators read by getPrice; it reads the list's size directly, so the list must
     * be non-null by then.
     */
    private List<CommodityPriceCalculator> commodityPriceCalculators;

    public List<CommodityPriceCalculator> getCommodityPriceCalculators() {
        return commodityPriceCalculators;
    }

    public void setCommodityPriceCalculators(List<CommodityPriceCalculator> commodityPriceCalculators) {
        this.commodityPriceCalculators = commodityPriceCalculators;
    }

    @Override
    public double getPrice() {
        // Running total that starts at zero and is passed through each bucket helper; with an
        // empty list every bucket is empty and getPrice returns 0.
        double actualPurchasePrice = 0L;
        int size = commodityPriceCalculators.size();
        ArrayList<CommodityPriceCalculator> promotionGroupCountItems = new ArrayList<>();
        ArrayList<CommodityPriceCalculator> promotionGroupMoneyDiscountItems = new ArrayList<>();
        ArrayList<CommodityPriceCalculator> promotionGroupMoneyReduceItems = new ArrayList<>();
        ArrayList<CommodityPriceCalculator> promotionGroupMoneyGiftItems = new ArrayList<>();
        ArrayList<CommodityPriceCalculator> normalItems = new ArrayList<>();
        // Fills the five lists in one pass, and each calculator goes into at most one list.
        getPromotionProductClassify(size, promotionGroupCountItems, promotionGroupMoneyDiscountItems, promotionGroupMoneyReduceItems, promotionGroupMoneyGiftItems, normalItems);
        /*购物车内没有参加促销活动的商品价格*/
        for (CommodityPriceCalculator normalCommdityCalculator : normalItems) {
            actualPurchasePrice += normalCommdityCalculator.getTotalPrice();
        }
        /*第二步  计算购物车中参加组合商品买数量类的价格 */
        actualPurchasePrice = getGroupPromotionCountActualPurchasePrice(actualPurchasePrice, promotionGroupCountItems);
        /*第三步  计算购物车中参加组合商品买金额打折的价格*/
        actualPurchasePrice = getPromotionGroupMoneyDiscountActualPrice(actualPurchasePrice, promotionGroupMoneyDiscountItems);
        /*第四步  计算购物车中参加组合商品买金额减免的价格*/
        actualPurchasePrice = getPromotionGroupMoneyReduceActualPrice(actualPurchasePrice, promotionGroupMoneyReduceItems);
        /*第五步  计算购物车中参加组合商品买金额赠品的价格*/
        return getGroupPromotionMoneyGiftsActualPurchasePrice(actualPurchasePrice, promotionGroupMoneyGiftItems);
    }

    /**
     * Classifies each item by its promotion. No promotion, or a type other than 3, goes to
     * normalItems. Type 3 with promotionBy 1 goes to the count list. Type 3 with promotionBy 2 is
     * split by method: 3 to discount, 4 to reduce and 1 to gift. For example, type 3 with
     * promotionBy 2 and method 4 lands in promotionGroupMoneyReduceItems.
     */
    private void getPromotionProductClassify(int size, ArrayList<CommodityPriceCalculator> promotionGroupCountItems, ArrayList<CommodityPriceCalculator> promotionGroupMoneyDiscountItems, ArrayList<CommodityPriceCalculator> promotionGroupMoneyReduceItems, ArrayList<CommodityPriceCalculator> promotionGroupMoneyGiftItems, ArrayList<CommodityPriceCalculator> normalItems) {
        for (int i = 0; i < size; i++) {
            CommodityPriceCalculator commodityPriceCalculator = commodityPriceCalculators.get(i);
            PromotionSo promotionStrategy = commodityPriceCalculator.getPromotionStrategy();
            if (promotionStrategy != null) {
                int type = promotionStrategy.getType();
                int promotionBy = promotionStrategy.getPromotionBy();
                int method = promotionStrategy.getMethod();
                if (3 == type) {
                    if (1 == promotionBy) {
                        promotionGroupCountItems.add(commodityPriceCalculator);
                    } else if (2 == promotionBy) {
                        if (3 == method) {
                            promotionGroupMoneyDiscountItems.add(commodityPriceCalculator);
                        } else if (4 == method) {
                            promotionGroupMoneyReduceItems.add(commodityPriceCalculator);
                        } else if (1 == method) {
                            promotionGroupMoneyGiftItems.add(commodityPriceCalculator);
                        }
                    }
                } else {
                    normalItems.add(commodityPriceCalculator);
                }
            } else {
                normalItems.add(commodityPriceCalculator);
            }
        }
    }

    /**
     * Adds the getTotalPrice of every count-promotion item to the running total and returns it; an
     * empty list returns the total unchanged.
     */
    private double getGroupPromotionCountActualPurchasePrice(double actualPurchasePrice, ArrayList<CommodityPriceCalculator> promotionGroupCountItems) {
        if (promotionGroupCountItems.size() > 0) {
            /*计算组合商品买数量类, 参加促销的价格*/
            for (CommodityPriceCalculator countCommdityCalculator : promotionGroupCountItems) {
                actualPurchasePrice += countCommdityCalculator.getTotalPrice();
            }
        }
        return actualPurchasePrice;
    }

    /**
     * Adds each gift-promotion item's getTotalPrice to the running total; this is the last step of
     * getPrice, so its result is the cart price.
     */
    private double getGroupPromotionMoneyGiftsActualPurchasePrice(double actualPurchasePrice, ArrayList<CommodityPriceCalculator> promotionGroupMoneyGiftItems) {
        if (promotionGroupMoneyGiftItems.size() > 0) {
            /*计算组合商品买金额赠品类，参加促销的价格*/
            for (CommodityPriceCalculator moneyGiftCommdityCalculator : promotionGroupMoneyGiftItems) {
                actualPurchasePrice += moneyGiftCommdityCalculator.getTotalPrice();
            }
        }
        return actualPurchasePrice;
    }

    /**
     * Groups reduce-promotion items by promotion id, sums each group's getTotalPrice and adds
     * every group sum to the running total.
     */
    private double getPromotionGroupMoneyReduceActualPrice(double actualPurchasePrice, ArrayList<CommodityPriceCalculator> promotionGroupMoneyReduceItems) {
        if (promotionGroupMoneyReduceItems.size() > 0) {
            Map<Long, ArrayList<CommodityPriceCalculator>> promotionItemMap = getSamePromotionItem(promotionGroupMoneyReduceItems);
            /*计算组合商品买金额减免类，参加促销的价格*/
            Set<Map.Entry<Long, ArrayList<CommodityPriceCalculator>>> entries = promotionItemMap.entrySet();
            for (Map.Entry<Long, ArrayList<CommodityPriceCalculator>> entry : entries) {
                Long key = entry.getKey();
                double totalPrice = 0L;
                ArrayList<CommodityPriceCalculator> value = entry.getValue();
                for (CommodityPriceCalculator item : value) {
                    double price = item.getTotalPrice();
                    totalPrice += price;
                }
                actualPurchasePrice += totalPrice;
            }
        }
        return actualPurchasePrice;
    }

    /**
     * Same grouping and summing as the reduce step, applied to the discount-promotion items.
     */
    private double getPromotionGroupMoneyDiscountActualPrice(double actualPurchasePrice, ArrayList<CommodityPriceCalculator> promotionGroupMoneyDiscountItems) {
        if (promotionGroupMoneyDiscountItems.size() > 0) {
            Map<Long, ArrayList<CommodityPriceCalculator>> promotionItemMap = getSamePromotionItem(promotionGroupMoneyDiscountItems);
            /*计算购物车中参加组合商品买金额打折的价格*/
            Set<Map.Entry<Long, ArrayList<CommodityPriceCalculator>>> entries = promotionItemMap.entrySet();
            for (Map.Entry<Long, ArrayList<CommodityPriceCalculator>> entry : entries) {
                double totalPrice = 0L;
                Long key = entry.getKey();
                ArrayList<CommodityPriceCalculator> value = entry.getValue();
                for (CommodityPriceCalculator item : value) {
                    double price = item.getTotalPrice();
                    totalPrice += price;
                }
                actualPurchasePrice += totalPrice;
            }
        }
        return actualPurchasePrice;
    }

    /**
     * Returns the total discount money across all groups. Items are grouped by promotion id, and
     * each item's subtotal at the given taxPoint is rounded to two decimals before summing. The
     * multiPromotion flag and PromotionSo used for a group are overwritten on each pass, so the
     * group's rule is whatever its last item carries.
     */
    public double calculateDiscountMoney(ArrayList<ICommodityListItemEditable> groupPromotionMoneyDiscountItems, double taxPoint) {
        Map<Long, ArrayList<ICommodityListItemEditable>> listMap = getSamePromotionItemOther(groupPromotionMoneyDiscountItems);
        Set<Map.Entry<Long, ArrayList<ICommodityListItemEditable>>> entries = listMap.entrySet();
        double tatalReduceMoney = 0L;
        for (Map.Entry<Long, ArrayList<ICommodityListItemEditable>> entry : entries) {
            boolean multiPromotion = false;
            PromotionSo promotionSo = null;
            double totalPrice = 0L;
            ArrayList<ICommodityListItemEditable> value = entry.getValue();
            for (ICommodityListItemEditable itemEditable : value) {
                multiPromotion = itemEditable.isMultiPromotion();
                promotionSo = itemEditable.getPromotionSo();
                totalPrice += NumberUtils.getRoundStringValue(String.valueOf(itemEditable.getSubtotalPrice(taxPoint)), 2);
            }
            // Tiered groups go through getDiscountMoney; otherwise the single threshold rule
            // applies, and that path needs a non-null promotion.
            if (multiPromotion) {
                tatalReduceMoney += getDiscountMoney(promotionSo, totalPrice);
            } else {
                tatalReduceMoney += getGroupPromotionDiscountMoney(totalPrice, promotionSo);
            }
        }
        return tatalReduceMoney;
    }

    /**
     * Scans the tiers from the last array entry toward the first and uses the first tier whose
     * minMeetMoney the total reaches. It returns the total minus the two-decimal rounded total
     * times discount. For example, a total of 200 with a tier of minMeetMoney 150 and discount 0.9
     * gives 200 - 180.00 = 20. Returns 0 when promotionSo is null, has no tiers, or no tier is
     * reached.
     */
    @Nullable
    private double getDiscountMoney(PromotionSo promotionSo, double totalPrice) {
        if (promotionSo != null) {
            PromotionSo[] multis = promotionSo.getMultis();
            if (!CollectionUtils.isEmpty(multis)) {
                int length = multis.length;
                for (int m = length; m > 0; m--) {
                    PromotionSo promotionItem = multis[m-1];
                    double discount = promotionItem.getPromotionDiscount();
                    double minMeetMoney = promotionItem.getMinMeetMoney();
                    if (totalPrice >= minMeetMoney) {
                        return totalPrice - NumberUtils.getRoundStringValue(String.valueOf(totalPrice * discount), 2);
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Non-tiered discount: when the total reaches meetMoney, the saving is the total minus the
     * rounded total times promotionDiscount, otherwise 0; promotionSo must be non-null.
     */
    private double getGroupPromotionDiscountMoney(double totalPrice, PromotionSo promotionSo) {
        double discountPrice = 0L;
        double meetMoney = promotionSo.getMeetMoney();
        double promotionDiscount = promotionSo.getPromotionDiscount();
        if (totalPrice >= meetMoney) {
            discountPrice = totalPrice - NumberUtils.getRoundStringValue(String.valueOf(totalPrice * promotionDiscount), 2);
        }
        return discountPrice;
    }

    /**
     * Returns the total reduction across promotion groups, built like calculateDiscountMoney:
     * items are grouped by promotion id, subtotals are rounded to two decimals, and the flag and
     * promotion come from each group's last item. Each group's reduction is rounded to two
     * decimals before it is added.
     */
    public double calculateReduceMoney(ArrayList<ICommodityListItemEditable> groupPromotionMoneyReduceItems, double taxPoint) {
        Map<Long, ArrayList<ICommodityListItemEditable>> listMap = getSamePromotionItemOther(groupPromotionMoneyReduceItems);
        Set<Map.Entry<Long, ArrayList<ICommodityListItemEditable>>> entries = listMap.entrySet();
        double tatalReduceMoney = 0L;
        for (Map.Entry<Long, ArrayList<ICommodityListItemEditable>> entry : entries) {
            ArrayList<ICommodityListItemEditable> value = entry.getValue();
            double totalPrice = 0L;
            boolean multiPromotion = false;
            PromotionSo promotionSo = null;
            for (ICommodityListItemEditable itemEditable : value) {
                multiPromotion = itemEditable.isMultiPromotion();
                promotionSo = itemEditable.getPromotionSo();
                totalPrice += NumberUtils.getRoundStringValue(String.valueOf(itemEditable.getSubtotalPrice(taxPoint)), 2);
            }
            if (multiPromotion) {
                // Only the tiered path checks for a null promotion, and a null one contributes
                // nothing.
                if (null != promotionSo) {
                    tatalReduceMoney += NumberUtils.getRoundValue(getMultiReduceMoney(promotionSo, totalPrice), 2);
                }
            } else {
                tatalReduceMoney += NumberUtils.getRoundValue(getGroupPromotionReduceMoeny(totalPrice, promotionSo), 2);
            }
        }
        return tatalReduceMoney;
    }

    /**
     * Tiered reduction: scanning from the last tier to the first, the first tier whose
     * minMeetMoney the total reaches gives its minusMoney once, not per multiple. Returns 0 when
     * there are no tiers or none is reached. The caller ensures promotionSo is non-null.
     */
    @Nullable
    private double getMultiReduceMoney(PromotionSo promotionSo, double totalPrice) {
        {
            PromotionSo[] multis = promotionSo.getMultis();
            if (!CollectionUtils.isEmpty(multis)) {
                int length = multis.length;
                for (int m = length; m > 0; m--) {
                    PromotionSo promotionItem = multis[m-1];
                    double minMeetMoney = promotionItem.getMinMeetMoney();
                    double minusMoney = promotionItem.getMinusMoney();
                    if (totalPrice >= minMeetMoney) {
                        return minusMoney;
                    }
                }
            }
        }
        return 0L;
    }

    /**
     * Non-tiered reduction applied once per whole multiple of meetMoney: a total of 250 with
     * meetMoney 100 and minusMoney 10 gives (int) 2.5 = 2, so 20; below meetMoney it is 0.
     */
    private double getGroupPromotionReduceMoeny(double totalPrice, PromotionSo promotionSo) {
        double meetMoney = promotionSo.getMeetMoney();
        double minusMoney = promotionSo.getMinusMoney();
        return totalPrice >= meetMoney ? (int) (totalPrice / meetMoney) * minusMoney : 0L;
    }

    /**
     * Buckets items by their promotion strategy id, keeping input order within each bucket. Every
     * item needs a non-null strategy and id, since Hashtable throws NullPointerException on a null
     * key.
     */
    @NonNull
    private Map<Long, ArrayList<CommodityPriceCalculator>> getSamePromotionItem(ArrayList<CommodityPriceCalculator> Item) {
        Map<Long, ArrayList<CommodityPriceCalculator>> itemMap = new Hashtable<>();
        for (CommodityPriceCalculator item : Item) {
            Long id = item.getPromotionStrategy().getId();
            ArrayList<CommodityPriceCalculator> items = itemMap.get(id);
            if (items == null) {
                items = new ArrayList<>();
                items.add(item);
            } else {
                items.add(item);
            }
            itemMap.put(id, items);
        }
        return itemMap;
    }

    /**
     * Same bucketing, keyed on getPromotionSo().getId(), for editable list items, with the same
     * non-null requirements.
     */
    @NonNull
    private Map<Long, ArrayList<ICommodityListItemEditable>> getSamePromotionItemOther(ArrayList<ICommodityListItemEditable> Item) {
        Map<Long, ArrayList<ICommodityListItemEditable>> itemMap = new Hashtable<>();
        for (ICommodityListItemEditable item : Item) {
            Long id = item.getPromotionSo().getId();
            ArrayList<ICommodityListItemEditable> items = itemMap.get(id);
            if (items == null) {
                items = new ArrayList<>();
                items.add(item);
            } else {
                items.add(item);
            }
            itemMap.put(id, items);
        }
        return itemMap;
    }

    /**
     * Returns the strategy of the first item whose id equals the given id, or null when none
     * matches; id must be non-null because equals is called on it.
     */
    private PromotionSo getPromotionById(Long id, ArrayList<CommodityPriceCalculator> value) {
        for (CommodityPriceCalculator item : value) {
            PromotionSo promotionStrategy = item.getPromotionStrategy();
            Long id1 = promotionStrategy.getId();
            if (id.equals(id1)) {
                return promotionStrategy;
            }
        }
        return null;
    }
}
