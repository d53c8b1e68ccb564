/*
 * Maps a promotion strategy method and its level to Chinese labels, drawable and string resource
 * ids, and a background color. Three lookups first reduce the level type and strategyTypeBy to a
 * goods-level or order-level flag, then choose a result for the method within that level. The
 * other lookups look at the method alone.
 */
package com.elnora.ydh.agents.type;

import com.elnora.ydh.agents.R;

public class PromotionStrategyMethodType {
    /**
     * isValid rejects METHOD_NO_PROMOTION (0), and every lookup below falls back to its default
     * value for it.
     */
    public static final int METHOD_NO_PROMOTION = 0;
    public static final int METHOD_GIFT = 1;
    public static final int METHOD_PRICE_REDUCE = 2;
    public static final int METHOD_DISCOUNT = 3;
    public static final int METHOD_FULL_MINUS = 4;


    /**
     * 通过策略方式和策略级别 得到 相关信息
     */
    public static String getPromotionStrategyString(int strategyMethod, int strategyLevelType, int strategyTypeBy) {
        // 1 商品级别; 2 订货单级别; 3 组合促销级别
        // 为 null 表示级别未知
        Boolean isGoodPromotion = null;
        // For level 3 the flag comes from strategyTypeBy, 1 for goods and 2 for order. Any other
        // level, or level 3 with any other by-type, leaves the flag null, and the method then
        // returns an empty string.
        switch (strategyLevelType){
            case 1: //商品级别
                isGoodPromotion = true;
                break;
            case 2: //订货单级别
                isGoodPromotion = false;
                break;
            case 3:
                if (strategyTypeBy == 1) {
                    isGoodPromotion = true;
                } else if (strategyTypeBy == 2) {
                    isGoodPromotion = false;
                }
                break;
        }

        if (isGoodPromotion == null){
            return "";
        }

        // Goods level has no full-minus label and order level has no price-reduce label, so those
        // pairs also reach the empty string below. Example: method 2 gives "" at level 2 and the
        // price-drop label at level 1.
        if (isGoodPromotion){
            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return "买赠";
                case PromotionStrategyMethodType.METHOD_PRICE_REDUCE:
                    return "直降";
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return "打折";
            }
        }else {

            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return "满赠";
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return "满折";
                case PromotionStrategyMethodType.METHOD_FULL_MINUS:
                    return "满减";
            }
        }

        return "";
    }

    /**
     * 通过 strategyMethod 得到 @DrawableRes
     */
    public static Integer getPromotionStrategyResId(int strategyMethod, int strategyLevelType, int strategyTypeBy) {

        // Both level arguments are ignored here. Price reduce and full minus share one drawable,
        // and any other method, including 0, returns null through the Integer return type.
        switch (strategyMethod) {
            case PromotionStrategyMethodType.METHOD_GIFT:
                return R.drawable.ic_present;
            case PromotionStrategyMethodType.METHOD_PRICE_REDUCE:
                return R.drawable.ic_fall;
            case PromotionStrategyMethodType.METHOD_DISCOUNT:
                return R.drawable.ic_discount;
            case PromotionStrategyMethodType.METHOD_FULL_MINUS:
                return R.drawable.ic_fall;
        }
        return null;

    }

    /**
     * 通过 strategyMethod 得到 @DrawableRes
     */
    public static Integer getPromotionStrategyResId2(int strategyMethod, int strategyLevelType, int strategyTypeBy) {

        // 为 null 表示级别未知
        Boolean isGoodPromotion = null;
        // Uses the same level reduction as getPromotionStrategyString, but an unknown level yields
        // null instead of an empty string.
        switch (strategyLevelType){
            case 1: //商品级别
                isGoodPromotion = true;
                break;
            case 2: //订货单级别
                isGoodPromotion = false;
                break;
            case 3:
                if (strategyTypeBy == 1) {
                    isGoodPromotion = true;
                } else if (strategyTypeBy == 2) {
                    isGoodPromotion = false;
                }
                break;
        }

        if (isGoodPromotion == null){
            return null;
        }

        // Uses the same method-and-level pairs as the text labels, each with its own drawable;
        // unmatched pairs return null.
        if (isGoodPromotion){

            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return R.drawable.ic_buy_present;
                case PromotionStrategyMethodType.METHOD_PRICE_REDUCE:
                    return R.drawable.ic_direct_decline;
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return R.drawable.ic_discount_icon;
            }
        }else {

            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return R.drawable.ic_full_present1;
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return R.drawable.ic_full_discount;
                case PromotionStrategyMethodType.METHOD_FULL_MINUS:
                    return R.drawable.ic_full_minus;
            }
        }

        return null;

    }

    /**
     * Accepts methods 1 to 4 only; 0 and any other value are rejected.
     */
    public static boolean isValid(int promotionStrategyMethod) {
        switch (promotionStrategyMethod){
            case METHOD_GIFT:
            case METHOD_PRICE_REDUCE:
            case METHOD_DISCOUNT:
            case METHOD_FULL_MINUS:
                return true;
            default:
                return false;

        }
    }

    /**
     * specialOfferType is not read. Discount, full minus, 0 and any unknown method all share the
     * default red color.
     */
    public static int getPromotionBackgroundColorRes(int promotionStrategyMethod, int specialOfferType) {
        switch (promotionStrategyMethod){
            case METHOD_PRICE_REDUCE: // 直降
                return R.color.ir_green_3;

            case METHOD_GIFT: //赠送
                return R.color.ir_blue_3;

            case METHOD_DISCOUNT: //打折
            case METHOD_FULL_MINUS: //满减
            default:
                return R.color.ir_red_2;
        }
    }

    /**
     * 根据 promotionStrategyMethod 获取 比较短的 促销文字 图标
     * @param strategyMethod
     */
    public static int getPromotionTextRes(int strategyMethod, int strategyLevelType, int strategyTypeBy){

        // 为 null 表示级别未知
        Boolean isGoodPromotion = null;
        // The same level reduction again, but here an unknown level or an unmatched method falls
        // back to the discount text instead of an empty value, so every path returns a string
        // resource id.
        switch (strategyLevelType){
            case 1: //商品级别
                isGoodPromotion = true;
                break;
            case 2: //订货单级别
                isGoodPromotion = false;
                break;
            case 3:
                if (strategyTypeBy == 1) {
                    isGoodPromotion = true;
                } else if (strategyTypeBy == 2) {
                    isGoodPromotion = false;
                }
                break;
        }

        if (isGoodPromotion == null){
            return R.string.text_promotion_discount;
        }

        if (isGoodPromotion){
            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return R.string.text_promotion_buy_present;
                case PromotionStrategyMethodType.METHOD_PRICE_REDUCE:
                    return R.string.text_promotion_fall;
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return R.string.text_promotion_discount;
            }

        } else {

            // At order level the discount method maps to text_promotion_meet_present, while
            // goods-level discount shares its id with the fallback.
            switch (strategyMethod) {
                case PromotionStrategyMethodType.METHOD_GIFT:
                    return R.string.text_promotion_present;
                case PromotionStrategyMethodType.METHOD_DISCOUNT:
                    return R.string.text_promotion_meet_present;
                case PromotionStrategyMethodType.METHOD_FULL_MINUS:
                    return R.string.text_promotion_minus;
            }

        }

        return R.string.text_promotion_discount;
    }



}
