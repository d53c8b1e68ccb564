/*
 * Nested promotion reference, as held by AdvertisementSo, made of a numeric promotionBy code and a
 * promotion id, both settable.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtendsMessageSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Both fields are boxed, so either one may be null when the JSON leaves it out.
     */
    private Integer promotionBy;

    private Long promotionId;

    public Integer getPromotionBy() {
        return promotionBy;
    }

    public Long getPromotionId() {
        return promotionId;
    }

    public void setPromotionBy(Integer promotionBy) {
        this.promotionBy = promotionBy;
    }

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

}
