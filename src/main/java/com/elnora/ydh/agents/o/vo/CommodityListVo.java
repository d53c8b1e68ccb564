/*
 * Tallies the gifts earned by the items in this commodity list into one map keyed by gift product
 * id, and also totals item counts and weights for the order. getMapGift splits the items into
 * three groups: items that carry their own gift, items in count-based group promotions, and items
 * in money-based group promotions. Each group is folded into the same HashMap, so a product
 * reached from several sources has its calculated counts added together. The group promotions are
 * bucketed by promotion id, and each bucket's total is checked against the promotion's thresholds.
 * The GiftSo objects taken from items and promotions are stored as the map values and have their
 * calculateCount overwritten.
 */
package com.elnora.ydh.agents.o.vo;

import android.support.annotation.NonNull;

import com.quavanor.mobile.util.CollectionUtils;
import com.elnora.ydh.agents.core.product.ICommodityListItemEditable;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.util.PromotionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Set;

public class CommodityListVo extends CommodityListVoWithInvoiceInfoVo {

    private static final long serialVersionUID = 1L;


    /**
     * taxPoint is used only by the money-based pass, where each subtotal is grossed up by (1 +
     * taxPoint) before it is compared with the thresholds. An empty group skips its pass, and a
     * list with no gifts returns an empty map.
     */
    public HashMap<Long, GiftSo> getMapGift(final double taxPoint) {
        ArrayList<ICommodityListItemEditable> listGiftProduct = getListGiftItem();
        ArrayList<ICommodityListItemEditable> promotionCountGiftItem = getPromotionCountGiftItem();
        ArrayList<ICommodityListItemEditable> promotionMoneyGiftItem = getPromotionMoneyGiftItem();
        // All three passes share this map, so they add to one another's entries rather than
        // replacing them.
        HashMap<Long, GiftSo> giftCache = new HashMap<>();
        if (!CollectionUtils.isEmpty(listGiftProduct)) {
            getNoGroupPromotionGiftCount(listGiftProduct, giftCache);
        }
        if (!CollectionUtils.isEmpty(promotionCountGiftItem)) {
            getGroupPromotionCountGift(promotionCountGiftItem, giftCache);
        }
        if (!CollectionUtils.isEmpty(promotionMoneyGiftItem)) {
            getPromotionGroupMoneyGiftCount(promotionMoneyGiftItem, giftCache, taxPoint);
        }

        return giftCache;
    }


    /**
     * On the first sighting of a product id, the item's own gift object gets the item's gift total
     * as its count and is stored. Later items with that product add their totals to the stored
     * object. Example: two items giving product 7 with totals 2 and 3 leave entry 7 at 5.
     */
    private void getNoGroupPromotionGiftCount(ArrayList<ICommodityListItemEditable> listGiftProduct, HashMap<Long, GiftSo> giftCache) {
        for (ICommodityListItemEditable item : listGiftProduct) {
            GiftSo gift = item.getGift();
            Long productId = gift.getProductId();
            GiftSo giftInCache = giftCache.get(productId);
            if (giftInCache == null) {
                gift.setCalculateCount(item.getGiftTotalCount());
                giftCache.put(productId, gift);
            } else {
                double totalCount = giftInCache.getCalculateCount() + item.getGiftTotalCount();
                giftInCache.setCalculateCount(totalCount);
            }
        }

    }

    /**
     * Item counts are summed for each promotion (the local is named price but holds getCount). A
     * multi-tier promotion awards only the first tier, scanning from the last index down, whose
     * minimum is met. Example: tiers needing 10, 20 and 30, with a total of 25, fail at 30, match
     * at 20, and stop there. A single-tier promotion is handed to setGiftToCacheNoMulit, which can
     * award the gift several times.
     */
    private void getGroupPromotionCountGift(ArrayList<ICommodityListItemEditable> promotionCountGiftItem, HashMap<Long, GiftSo> giftCache) {
        Map<Long, ArrayList<ICommodityListItemEditable>> itemMap = getSamePromotionItem(promotionCountGiftItem);
        Set<Map.Entry<Long, ArrayList<ICommodityListItemEditable>>> entries = itemMap.entrySet();
        for (Map.Entry<Long, ArrayList<ICommodityListItemEditable>> entry : entries) {
            double totalCount = 0D;
            ArrayList<ICommodityListItemEditable> value = entry.getValue();
            Long promotionId = entry.getKey();
            for (ICommodityListItemEditable item : value) {
                double price = item.getCount();
                totalCount += price;
            }
            // The bucket was built by this id, so the first item in it normally yields the
            // matching promotion.
            PromotionSo promotionSo = getPromotionById(promotionId, value);
            // A failure in one promotion is printed and the loop moves on, and gifts already added
            // by earlier promotions stay in the map.
            try {
                if (promotionSo != null) {
                    if (PromotionUtils.isMulti(promotionSo)) {
                        PromotionSo[] multis = promotionSo.getMultis();
                        if (!CollectionUtils.isEmpty(multis)) {
                            for (int i = multis.length; i > 0; i--) {
                                PromotionSo promotionItem = multis[i - 1];
                                double minMeetCount = promotionItem.getMinMeetCount();
                                boolean isSet = setGiftCountToCache(giftCache, totalCount, promotionItem, minMeetCount);
                                if (isSet) {
                                    break;
                                }
                            }
                        }
                    } else {
                        double meetCount = PromotionUtils.getMeetCountDoubleValue(promotionSo);
                        setGiftToCacheNoMulit(giftCache, totalCount, promotionSo, meetCount);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * This mirrors the count-based pass but compares tax-inclusive money. Example: subtotals of
     * 100 and 50 with taxPoint 0.06 give 106 + 53 = 159, which is checked against minMeetMoney for
     * each tier, or against the single meet amount.
     */
    private void getPromotionGroupMoneyGiftCount(ArrayList<ICommodityListItemEditable> promotionMoneyGiftItem, HashMap<Long, GiftSo> giftCache, double taxPoint) {
        Map<Long, ArrayList<ICommodityListItemEditable>> itemMap = getSamePromotionItem(promotionMoneyGiftItem);
        Set<Map.Entry<Long, ArrayList<ICommodityListItemEditable>>> entries = itemMap.entrySet();
        for (Map.Entry<Long, ArrayList<ICommodityListItemEditable>> entry : entries) {
            double totalPrice = 0D;
            ArrayList<ICommodityListItemEditable> value = entry.getValue();
            Long promotionId = entry.getKey();
            for (ICommodityListItemEditable item : value) {
                double price = item.getSubtotalPrice(taxPoint) * (1 + taxPoint);
                totalPrice += price;
            }
            PromotionSo promotionSo = getPromotionById(promotionId, value);
            try {
                if (promotionSo != null) {
                    if (PromotionUtils.isMulti(promotionSo)) {
                        PromotionSo[] multis = promotionSo.getMultis();
                        if (!CollectionUtils.isEmpty(multis)) {
                            for (int i = multis.length; i > 0; i--) {
                                PromotionSo promotionItem = multis[i - 1];
                                double minMeetMoney = promotionItem.getMinMeetMoney();
                                boolean isSet = setGiftCountToCache(giftCache, totalPrice, promotionItem, minMeetMoney);
                                if (isSet) {
                                    break;
                                }
                            }
                        }
                    } else {
                        double meetMoney = PromotionUtils.getMeetMoneyDoubleValue(promotionSo);
                        setGiftToCacheNoMulit(giftCache, totalPrice, promotionSo, meetMoney);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The number of times the threshold fits is truncated to an int. Example: a total of 25 with
     * meetCount 10 gives 2, and a gift count of 3 then adds 6. A zero meetCount makes the double
     * quotient infinite, which the cast clamps to Integer.MAX_VALUE, or NaN when the total is also
     * zero, which casts to 0.
     */
    private void setGiftToCacheNoMulit(HashMap<Long, GiftSo> giftCache, double totalCount, PromotionSo promotionSo, double meetCount) {
        int count = (int) (totalCount / meetCount);
        if (count > 0) {
            double giftCountDoubleValue = PromotionUtils.getGift0CountDoubleValue(promotionSo);
            GiftSo gift0 = PromotionUtils.getGift0(promotionSo);
            // gift0 belongs to the promotion, so its count is overwritten even when the cache
            // already holds another object for the same product and gift0 is not stored.
            gift0.setCalculateCount(count * giftCountDoubleValue);


            Long productId = gift0.getProductId();
            GiftSo giftInCache = giftCache.get(productId);
            if (giftInCache == null) {

                gift0.setCalculateCount(count * giftCountDoubleValue);
                giftCache.put(productId, gift0);
            } else {
                double giftTotalCount = giftInCache.getCalculateCount() + (count * giftCountDoubleValue);
                giftInCache.setCalculateCount(giftTotalCount);
            }
        }
    }

    /**
     * On success the tier's gift count is added once, not multiplied by how far the total exceeds
     * the minimum. The method returns true whenever the minimum is met, even if the tier has no
     * gift, so the caller's tier loop stops there without adding anything.
     */
    private boolean setGiftCountToCache(HashMap<Long, GiftSo> giftCache, double totalCount, PromotionSo promotionItem, double minMeetCount) {
        boolean isSet = false;
        if (totalCount >= minMeetCount) {
            GiftSo gift0 = PromotionUtils.getGift0(promotionItem);
            if (gift0 != null) {
                Long productId = gift0.getProductId();
                GiftSo giftInCache = giftCache.get(productId);
                if (giftInCache == null) {
                    gift0.setCalculateCount(PromotionUtils.getGift0CountDoubleValue(promotionItem));
                    giftCache.put(productId, gift0);
                } else {
                    double giftTotalCount = giftInCache.getCalculateCount() + PromotionUtils.getGift0CountDoubleValue(promotionItem);
                    giftInCache.setCalculateCount(giftTotalCount);
                }
            }
            isSet = true;
        }
        return isSet;
    }


    @NonNull
    private Map<Long, ArrayList<ICommodityListItemEditable>> getSamePromotionItem(ArrayList<ICommodityListItemEditable> promotionMoneyGiftItem) {
        Map<Long, ArrayList<ICommodityListItemEditable>> itemMap = new Hashtable<>();
        for (ICommodityListItemEditable item : promotionMoneyGiftItem) {
            Long id = item.getPromotionSo().getId();
            ArrayList<ICommodityListItemEditable> items = itemMap.get(id);
            if (items == null) {
                items = new ArrayList<>();
                items.add(item);
            } else {
                items.add(item);
            }
            // The put matters only for a newly created list. For an existing list it stores the
            // same reference again.
            itemMap.put(id, items);
        }
        return itemMap;
    }


    /**
     * This is a linear scan that returns the first item's promotion with an equal id, or null if
     * none matches. id must not be null because equals is called on it.
     */
    private PromotionSo getPromotionById(Long id, ArrayList<ICommodityListItemEditable> value) {
        for (ICommodityListItemEditable item : value) {
            PromotionSo promotionSo = item.getPromotionSo();
            Long id1 = promotionSo.getId();
            if (id.equals(id1)) {

                return promotionSo;
            }
        }
        return null;
    }

    /**
     * Only items with a gift that belong to neither kind of group promotion are included, so these
     * gifts are counted per item and not against any promotion threshold. Any exception, for
     * example from a null item list, yields an empty list.
     */
    private ArrayList<ICommodityListItemEditable> getListGiftItem() {
        ArrayList<ICommodityListItemEditable> list;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            list = new ArrayList<>();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                if (commodityListItemVo.hasGift() && !commodityListItemVo.isGroupPromotionCountGift()  && !commodityListItemVo.isGroupPromotionMoneyGift()) {
                    list.add(commodityListItemVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }


    /**
     * These items are the ones pooled by count per promotion. An item flagged for both group kinds
     * also appears in the money list.
     */
    private ArrayList<ICommodityListItemEditable> getPromotionCountGiftItem() {
        ArrayList<ICommodityListItemEditable> list;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            list = new ArrayList<>();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                if (commodityListItemVo.isGroupPromotionCountGift()) {
                    list.add(commodityListItemVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * These items are the ones pooled by tax-inclusive money per promotion. Any exception yields
     * an empty list.
     */
    private ArrayList<ICommodityListItemEditable> getPromotionMoneyGiftItem() {
        ArrayList<ICommodityListItemEditable> list;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            list = new ArrayList<>();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                if (commodityListItemVo.isGroupPromotionMoneyGift()) {
                    list.add(commodityListItemVo);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * This sums getCount over every item, gift-bearing or not. Any exception discards the partial
     * sum and returns 0.
     */
    public Double getProductNumbersFromOrder() {
        double productCount = 0D;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                double count = commodityListItemVo.getCount();
                productCount += count;
            }
        } catch (Exception e) {
            e.printStackTrace();
            productCount = 0D;
        }
        return productCount;
    }

    /**
     * Each item contributes weight times count. Example: 0.5 × 4 adds 2. Any exception discards
     * the partial sum and returns 0.
     */
    public Double getProductWeightsFromOrder() {
        double productWeight = 0D;
        try {
            ArrayList<ICommodityListItemEditable> itemList = getItemList();
            for (ICommodityListItemEditable commodityListItemVo : itemList) {
                double weight = commodityListItemVo.getProductWeight();
                double count = commodityListItemVo.getCount();
                double totalWeight = weight * count;
                productWeight += totalWeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
            productWeight = 0D;
        }
        return productWeight;
    }

}
