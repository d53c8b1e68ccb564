/*
 * Turns the promotion fields inherited from PromotionGroupDetailVo into display text built from
 * string resources and rendered through Html.fromHtml. getPromotionInfos picks the source. A multi
 * promotion yields one line per PromotionSo entry through getPromotionInfoMulti, and any other
 * promotion yields the single line from getPromotionInfo. Both branch first on whether the
 * threshold is a count or an amount (promotionBy), then on the reward method. Combinations they do
 * not cover give a fixed placeholder or null.
 */
package com.elnora.ydh.agents.o.vo;

import android.content.Context;
import android.text.Html;

import com.quavanor.mobile.util.CollectionUtils;
import com.quavanor.mobile.util.NumberUtils;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.ydh.agents.R;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.helper.PromotionSoHelper;
import com.elnora.ydh.agents.o.so.product.GiftSo;
import com.elnora.ydh.agents.o.so.product.Product;
import com.elnora.ydh.agents.o.so.product.PromotionSo;
import com.elnora.ydh.agents.type.PromotionStrategyMethodType;
import com.elnora.ydh.agents.util.PromotionGroupUtils;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionGroupDetail extends PromotionGroupDetailVo {


    public CharSequence getEndTimeDesc(Context context) {
        // Formatting of the inherited end time is left entirely to PromotionSoHelper.
        return PromotionSoHelper.getEndTimeDesc(context, getEndTime());
    }

    /**
     * 对于混合促销，返回多条促销信息，否则只有一条
     *
     */
    @JsonIgnore
    public ArrayList<CharSequence> getPromotionInfos(Context context) {
        // NumberUtils.isTrue decides the branch from the int flag. The returned list always holds
        // at least one entry: a multi promotion with a null or empty array gets the placeholder,
        // and a single one gets one entry that may be null.
        ArrayList<CharSequence> detailsList = new ArrayList();
        if (NumberUtils.isTrue(getIsMulti())) {
            PromotionSo[] multis = getMultis();
            if (!CollectionUtils.isEmpty(multis)) {
                for (PromotionSo promotionItem : multis) {
                    detailsList.add(getPromotionInfoMulti(context, promotionItem));
                }
            } else {
                detailsList.add("暂无促销信息");
            }

        } else {
            detailsList.add(getPromotionInfo(context));
        }
        return detailsList;
    }

    @JsonIgnore
    private CharSequence getPromotionInfoMulti(Context context, PromotionSo promotionItem) {
        // The threshold kind comes from this group's promotionBy, while method, thresholds and
        // rewards come from the entry. Every inner branch returns, so the outer cases never fall
        // through into each other.
        int promotionMethod = promotionItem.getMethod();
        int promotionBy = getPromotionBy();
        switch (promotionBy) {
            case 1:
                // by count
                switch (promotionMethod) {
                    case 1: {
                        // Gift lines describe only the entry's first gift, read through
                        // PromotionGroupUtils along with its count and unit name.
                        Product gifts0Product = PromotionGroupUtils.getGifts0Product(promotionItem);
                        String productNameSpec = gifts0Product.getNameSpec(context);
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_gift_roduct,
                                NumberUtils.toIntString(promotionItem.getMinMeetCount()),
                                productNameSpec,
                                PromotionGroupUtils.getGifts0CountDoubleValueIntString(promotionItem),
                                PromotionGroupUtils.getGifts0ProductProductUnitName(promotionItem)));
                    }
                    case 2:
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_price_reduce,
                                NumberUtils.toIntString(promotionItem.getMinMeetCount()),
                                promotionItem.getPromotionMoney()));
                    case 3: {
                        // Scales the stored discount by ten before formatting, so 0.85 is shown as
                        // 8.5.
                        double doublePromotionDiscount = promotionItem.getPromotionDiscount() * 10.0;
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_discount,
                                NumberUtils.toIntString(promotionItem.getMinMeetCount()),
                                doublePromotionDiscount));
                    }
                    default:
                        return "暂无促销信息";
                }
            // By amount there is no price-reduce branch: method 2 reaches the placeholder, and
            // method 4, the full-minus case, exists only here.
            case 2:
                // by money
                switch (promotionMethod) {
                    case 1: {
                        Product gifts0Product = PromotionGroupUtils.getGifts0Product(promotionItem);
                        String productNameSpec = gifts0Product.getNameSpec(context);
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_full_gift_roduct,
                                NumberUtils.toIntString(promotionItem.getMinMeetMoney()),
                                productNameSpec,
                                PromotionGroupUtils.getGifts0CountDoubleValueIntString(promotionItem),
                                PromotionGroupUtils.getGifts0ProductProductUnitName(promotionItem)));
                    }
                    case 3: {
                        double promotionDiscount = promotionItem.getPromotionDiscount();
                        // Same ten-fold scaling as the count branch, done through
                        // NumberUtils.multiply instead of a plain product.
                        double doublePromotionDiscount = NumberUtils.multiply(promotionDiscount,10);
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_full_discount,
                                NumberUtils.toIntString(promotionItem.getMinMeetMoney()),
                                doublePromotionDiscount));
                    }
                    case 4:
                        return Html.fromHtml(context.getString(R.string.tpl_promotion_group_multi_method_full_minus,
                                NumberUtils.toIntString(promotionItem.getMinMeetMoney()),
                                promotionItem.getMinusMoney()));
                    default:
                        return "暂无促销信息";
                }
            default:
                return "暂无促销信息";
        }
    }

    /**
     * Type 1 branches on method alone and ignores promotionBy; type 3 branches on promotionBy,
     * then on method. An unmatched type, threshold kind or method leaves detail null. Any
     * exception, such as get(0) on an empty gifts list, is printed and also yields null.
     */
    public CharSequence getPromotionInfo(Context context) {
        CharSequence detail = null;
        try {
            int type = getType();
            switch (type) {
                case 1: {
                    int method = getMethod();
                    switch (method) {
                        case 1: {
                            double meetCount = getMeetCount();
                            String meetCountString = NumberUtils.toIntString(meetCount);
                            // Only the first gift is described, and its count is truncated by
                            // intValue, so 2.0 becomes 2.
                            GiftSo giftSo = getGifts().get(0);
                            Product firstProduct = giftSo.getProduct();
                            int giftCount = giftSo.getCount().intValue();
                            String firstProductUnitName = firstProduct.getProductUnitName();
                            String firstProductName = firstProduct.getNameSpec(context);
                            String variousOrTheSameProductDesc = context.getResources().getString(R.string.tpl_promotion_method_gift_different_product_2, meetCountString, null, giftCount, firstProductUnitName, firstProductName);
                            detail = Html.fromHtml(variousOrTheSameProductDesc);
                            break;
                        }
                        case 2: {
                            double promotionMoney = getPromotionMoney();
                            detail = Html.fromHtml(context.getResources().getString(
                                    R.string.tpl_promotion_method_price_reduce_2, promotionMoney));
                            break;
                        }
                        case 3: {
                            double promotionDiscount = getPromotionDiscount() * 10.0;
                            detail = Html.fromHtml(context.getResources().getString(R.string.tpl_promotion_method_discount_2, promotionDiscount));
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                // Type 3 is the group promotion; unlike type 1, its wording depends on whether the
                // threshold is counted or priced.
                case 3: {
                    int method = getMethod();
                    int promotionBy = getPromotionBy();
                    switch (promotionBy) {
                        case 1: {
                            double meetCount = getMeetCount();
                            // The count threshold is rendered through NumberUtils.toIntString,
                            // whereas the money branch formats its threshold with
                            // AppHelper.getPriceString.
                            String promotionMeetCountInt = NumberUtils.toIntString(meetCount);
                            switch (method) {
                                case 1: {
                                    GiftSo goSoGift0 = getGifts().get(0);
                                    Product giftProduct = goSoGift0.getProduct();
                                    String giftProductUnitName = giftProduct.getProductUnitName();
                                    String giftProductName = giftProduct.getNameSpec(context);
                                    int countGiftProduct0 = goSoGift0.getCount().intValue();
                                    // Arguments follow the template's order: threshold count, gift
                                    // name, gift count, unit name.
                                    String detailInfo = context.getResources().getString(R.string.tpl_promotion_group_method_gift_roduct, promotionMeetCountInt, giftProductName, countGiftProduct0, giftProductUnitName);
                                    detail = Html.fromHtml(detailInfo);
                                    break;
                                }
                                case 2: {
                                    double promotionMoney = getPromotionMoney();
                                    String fullGiftPrice = context.getResources().getString(R.string.tpl_promotion_group_method_price_reduce, promotionMeetCountInt,
                                            promotionMoney);
                                    detail = Html.fromHtml(fullGiftPrice);
                                    break;
                                }
                                case 3: {
                                    double promotionDiscount = getPromotionDiscount() * 10.0;
                                    String fullGiftPrice = context.getResources().getString(R.string.tpl_promotion_group_method_discount,
                                            promotionMeetCountInt, promotionDiscount);
                                    detail = Html.fromHtml(fullGiftPrice);
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        // By amount only methods 1, 3 and 4 are handled; method 2 falls to default
                        // and leaves detail null.
                        case 2: {
                            double meetMoney = getMeetMoney();
                            String promotionMeetMoney = AppHelper.getPriceString(meetMoney);
                            switch (method) {
                                case 1: {
                                    GiftSo giftSo = getGifts().get(0);
                                    Product giftProduct = giftSo.getProduct();
                                    String giftProductName = giftProduct.getNameSpec(context);
                                    String giftUnitName = giftProduct.getProductUnitName();
                                    int giftCount = giftSo.getCount().intValue();
                                    String fullGiftPrice = context.getResources().getString(R.string.tpl_promotion_group_method_full_gift_roduct, promotionMeetMoney, giftProductName,
                                            NumberUtils.toIntString(giftCount), giftUnitName);
                                    detail = Html.fromHtml(fullGiftPrice);
                                    break;
                                }
                                case 3: {
                                    double promotionDiscount = getPromotionDiscount() * 10.0;
                                    String fullGiftPrice = context.getResources().getString(R.string.tpl_promotion_group_method_full_discount,
                                            promotionMeetMoney, promotionDiscount);
                                    detail = Html.fromHtml(fullGiftPrice);
                                    break;
                                }
                                case 4: {
                                    // The value is minusMoney, placed after the formatted
                                    // threshold in the full-minus template.
                                    double minMeetMoney = getMinusMoney();
                                    detail = Html.fromHtml(context.getResources().getString(R.string.tpl_promotion_group_method_full_minus, promotionMeetMoney, minMeetMoney));
                                    break;
                                }
                                default:
                                    break;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    break;
                }
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    @JsonIgnore
    public String getPromotionStrategyString() {
        // Maps method, type and promotionBy to a strategy label through
        // PromotionStrategyMethodType; @JsonIgnore keeps it out of JSON binding.
        return PromotionStrategyMethodType.getPromotionStrategyString(getMethod(), getType(), getPromotionBy());
    }

}
