/*
 * Holds one customer type's price rule for a product: a fixed price or a discount on the market
 * price, minimum and maximum order quantities, and whether ordering is allowed. Its desc methods
 * build the short item labels a list shows. Equality and hashing rest on typeName, while
 * isSameType also matches on id. CorpPriceSettingVo uses isSameType to swap updated rules into its
 * list.
 */
package com.elnora.ydh.corp.o.vo;

import android.content.Context;

import com.quavanor.mobile.util.NumberUtils;
import com.elnora.ydh.agents.helper.AppHelper;
import com.elnora.ydh.agents.o.vo.BaseVo;

import java.text.NumberFormat;

public class CorpPriceSettingClientSettingVo extends BaseVo {
    /**
     * Id of the rule, which isSameType uses as its first way of matching two rules.
     */
    Long id;

    double price;
    double minimumOrderQuantity;
    /**
     * A value of 0 or less means there is no upper limit, and validate() only checks this field
     * when it is positive.
     */
    double maximumOrderQuantity ;
    /**
     * Ordering is allowed by default. When this is false, every getItemDesc* method returns the
     * fixed 禁止订货 (ordering forbidden) text instead of a price.
     */
    boolean allowOrder = true;
    String typeName;
    /**
     * A factor on the market price, where 1 means full price and 0.8 means 80 percent. This
     * default of 1 keeps the market price unchanged until a discount is set.
     */
    double discount = 1;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * Formats the factor as a percentage with at most two decimals, so 0.855 becomes 85.5% and the
     * default 1 becomes 100%. The exact symbols depend on the default locale.
     */
    public String getDiscountString() {
        NumberFormat percentFormat = NumberFormat.getPercentInstance();
        percentFormat.setMaximumFractionDigits(2);
        return percentFormat.format(discount);

    }


    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isAllowOrder() {
        return allowOrder;
    }

    public void setAllowOrder(boolean allowOrder) {
        this.allowOrder = allowOrder;
    }

    public double getPrice() {
        return price;
    }
    public String getPriceString() {
        return NumberUtils.toIntString(price);
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getMinimumOrderQuantity() {
        return minimumOrderQuantity;
    }
    public String getMinimumOrderQuantityString() {
        return NumberUtils.toIntString(minimumOrderQuantity);
    }

    public void setMinimumOrderQuantity(double minimumOrderQuantity) {
        this.minimumOrderQuantity = minimumOrderQuantity;
    }

    public double getMaximumOrderQuantity() {
        return maximumOrderQuantity;
    }

    public String getMaximumOrderQuantityString() {
        return NumberUtils.toIntString(maximumOrderQuantity);
    }

    public void setMaximumOrderQuantity(double maximumOrderQuantity) {
        this.maximumOrderQuantity = maximumOrderQuantity;
    }



    /**
     * Passes a market price of 0, so a rule with no fixed price formats as 0 here.
     */
    public CharSequence getPriceDesc(Context context) {
        return  getPriceDescByMarketPrice(context,0);
    }
    /**
     * A fixed price wins whenever it is non-zero, and only a price of exactly 0 falls back to the
     * discount. For example, price 0, discount 0.8 and market 50 give 40, while price 45 gives 45
     * whatever the discount.
     */
    public CharSequence getPriceDescByMarketPrice(Context context,double marketPrice) {
        double finalPrice =0;
        if (price==0){
            finalPrice =discount * marketPrice;
        }else {
            finalPrice = price;
        }
        return  AppHelper.getPriceDesc(context,finalPrice);
    }
    /**
     * Always uses discount times marketPrice and ignores the fixed price, which is the value every
     * getItemDesc* variant without "ByItem" shows.
     */
    public CharSequence getPriceByMarketPrice(Context context,double marketPrice) {
        double  finalPrice = discount * marketPrice;
        return  AppHelper.getPriceDesc(context,finalPrice);
    }
    public CharSequence getMinimumOrderQuantityDesc() {
        return NumberUtils.toIntString(minimumOrderQuantity);
    }
    public CharSequence getMaximumOrderQuantityDesc() {
        return NumberUtils.toIntString(maximumOrderQuantity);
    }

    /**
     * The check runs only when a maximum is set. A minimum of 10 with a maximum of 10 throws, a
     * minimum of 10 with a maximum of 11 passes, and a maximum of 0 skips the check.
     */
    public void validate() {
        if (maximumOrderQuantity > 0) {
            if (maximumOrderQuantity <= minimumOrderQuantity) {
                throw new RuntimeException("限定量必须大于起订量");
            }
        }
    }

    /**
     * The title joins the type name and the discount percentage, for example "VIP/80%".
     */
    public CharSequence getItemTitle() {
        return typeName +"/" + getDiscountString();
    }
    /**
     * 起 prefixes the minimum and 限 prefixes the maximum, so a minimum of 5, a maximum of 20 and a
     * discounted price give "起5限20/" followed by the formatted price. The With* variants below
     * drop one or both quantity parts.
     */
    public CharSequence getItemDesc(Context context, double marketPrice) {
        return allowOrder ? "起"+getMinimumOrderQuantityDesc() +"限"+ getMaximumOrderQuantityDesc()  +"/"+ getPriceByMarketPrice(context,marketPrice) : "禁止订货" ;
    }
    public CharSequence getItemDescWithMinQuantity(Context context, double marketPrice) {
        return allowOrder ? "起"+getMinimumOrderQuantityDesc() +"/"+ getPriceByMarketPrice(context,marketPrice) : "禁止订货" ;
    }
    public CharSequence getItemDescWithNoQuantity(Context context, double marketPrice) {
        return allowOrder  ? getPriceByMarketPrice(context,marketPrice) : "禁止订货" ;
    }
    public CharSequence getItemDescWithMaxQuantity(Context context, double marketPrice) {
        return allowOrder ?  "限"+getMaximumOrderQuantityDesc()+ "/"+ getPriceByMarketPrice(context,marketPrice) : "禁止订货" ;
    }

    /**
     * The ByItem variants take a price supplied by the caller instead of deriving it from the
     * discount, and otherwise build the same labels as the market-price variants.
     */
    public CharSequence getItemDescByItem(Context context, double price) {
        return allowOrder ? "起"+getMinimumOrderQuantityDesc() +"限"+ getMaximumOrderQuantityDesc()  +"/"+ AppHelper.getPriceDesc(context,price) : "禁止订货" ;
    }
    public CharSequence getItemDescByItemWithMaxQuantity(Context context, double price) {
        return allowOrder ?  "限"+getMaximumOrderQuantityDesc()+ "/"+ AppHelper.getPriceDesc(context,price) : "禁止订货" ;
    }
    public CharSequence getItemDescByItemWithMinQuantity(Context context, double price) {
        return allowOrder ? "起"+getMinimumOrderQuantityDesc() +"/"+ AppHelper.getPriceDesc(context,price) : "禁止订货" ;
    }
    public CharSequence getItemDescByItemWithNoQuantity(Context context, double price) {
        return allowOrder  ? AppHelper.getPriceDesc(context,price) : "禁止订货" ;
    }

    /**
     * Two rules are equal when their typeName matches, whatever their id, price or quantities, and
     * hashCode uses the same key so the two stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CorpPriceSettingClientSettingVo that = (CorpPriceSettingClientSettingVo) o;

        return typeName.equals(that.typeName);

    }

    /**
     * Matches on a shared non-null id first and then on an equal non-null typeName. Rules with ids
     * 1 and 2 but the same typeName are therefore the same type, and two rules whose ids and type
     * names are all null are not.
     */
    public boolean isSameType(CorpPriceSettingClientSettingVo that) {
        if ((id != null && id.equals(that.id)) || (typeName != null && typeName.equals(that.typeName))) {
            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }

    @Override
    public String toString() {
        return "CorpPriceSettingClientSettingVo{" +
                "price=" + price +
                ", minimumOrderQuantity=" + minimumOrderQuantity +
                ", maximumOrderQuantity=" + maximumOrderQuantity +
                ", allowOrder=" + allowOrder +
                ", typeName='" + typeName + '\'' +
                ", discount=" + discount +
                ", id=" + id +
                '}';
    }
}
