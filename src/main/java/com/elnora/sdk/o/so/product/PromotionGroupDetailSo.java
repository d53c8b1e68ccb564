/*
 * Detail of a promotion group: id, name, status, end time, integer codes, money and count
 * thresholds, covered products, gifts and an array of PromotionSo rules. It has no setters, so
 * values are fixed once Jackson fills them.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PromotionGroupDetailSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Integer codes stay null when absent; this class does not interpret their values.
     */
    private Integer type;

    private String name;

    /**
     * A Date, unlike the String times in the product models; Jackson reads a JSON number here as
     * epoch milliseconds by default.
     */
    private Date endTime;

    private Long id;

    private String status;

    /**
     * A separate Integer from multis; nothing here checks that the two agree.
     */
    private Integer isMulti;

    private Integer method;

    private Integer promotionBy;

    private Double promotionMoney;

    private Double meetCount;

    private Double meetMoney;

    private Double minusMoney;

    private Integer showStatusCode;

    private Double promotionDiscount;

    private List<ProductSo> promotionProductList;

    /**
     * An array rather than a List, so callers use length, not size(); Jackson fills it from a JSON
     * array.
     */
    private PromotionSo[] multis;

    private List<GiftSo> gifts;

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Date getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }

    public Integer getIsMulti() {
        return isMulti;
    }

    public Integer getMethod() {
        return method;
    }

    public Integer getPromotionBy() {
        return promotionBy;
    }

    public Double getPromotionMoney() {
        return promotionMoney;
    }

    public Double getMeetCount() {
        return meetCount;
    }

    public Double getMeetMoney() {
        return meetMoney;
    }

    public Double getMinusMoney() {
        return minusMoney;
    }

    public Integer getShowStatusCode() {
        return showStatusCode;
    }

    public Double getPromotionDiscount() {
        return promotionDiscount;
    }

    public List<ProductSo> getPromotionProductList() {
        return promotionProductList;
    }

    public PromotionSo[] getMultis() {
        return multis;
    }

    public List<GiftSo> getGifts() {
        return gifts;
    }

}
