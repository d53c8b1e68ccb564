/*
 * One promotion rule: count and money thresholds with their minimums, a discount, money amounts,
 * type, method and promotionBy codes, the promoted product id and a gift list.
 * PromotionGroupDetailSo holds these in its multis array.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * minMeetCount and meetCount are separate JSON values; this class neither derives one from the
     * other nor orders them.
     */
    private Double minMeetCount;

    private Double meetCount;

    private Double promotionDiscount;

    private Double meetMoney;

    private Double promotionMoney;

    private Double minMeetMoney;

    /**
     * Boxed Integers, so a missing code reads null, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer type;

    private Integer method;

    private Integer promotionBy;

    private Long promotionProductId;

    private List<GiftSo> gifts;

    private Double minusMoney;

    private Long id;

    public Double getMinMeetCount() {
        return minMeetCount;
    }

    public Double getMeetCount() {
        return meetCount;
    }

    public Double getPromotionDiscount() {
        return promotionDiscount;
    }

    public Double getMeetMoney() {
        return meetMoney;
    }

    public Double getPromotionMoney() {
        return promotionMoney;
    }

    public Double getMinMeetMoney() {
        return minMeetMoney;
    }

    public Integer getType() {
        return type;
    }

    public Integer getMethod() {
        return method;
    }

    public Integer getPromotionBy() {
        return promotionBy;
    }

    public Long getPromotionProductId() {
        return promotionProductId;
    }

    public List<GiftSo> getGifts() {
        return gifts;
    }

    public Double getMinusMoney() {
        return minusMoney;
    }

    public Long getId() {
        return id;
    }

}
