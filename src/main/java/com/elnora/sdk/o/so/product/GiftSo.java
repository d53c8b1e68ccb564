/*
 * Gift pairing a quantity with a nested ProductSo; PromotionSo and PromotionGroupDetailSo hold
 * lists of these.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GiftSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Boxed Double, so null when absent.
     */
    private Double count;

    private ProductSo product;

    public Double getCount() {
        return count;
    }

    public ProductSo getProduct() {
        return product;
    }

}
