/*
 * Holds share settings, a price type, a discount rate and three inuse contact fields, each with a
 * public getter and setter through which Jackson reads and writes it.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareSettingSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * priceType is a boxed Integer and may be null, while discountrate below is a primitive double
     * that reads as 0.0 when absent, so a caller cannot tell an absent rate from a zero one.
     */
    private Integer priceType;

    private double discountrate;

    private String inuseContactor;

    private String inuseContactPhone;

    private String inuseShopName;

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }

    public double getDiscountrate() {
        return discountrate;
    }

    public void setDiscountrate(double discountrate) {
        this.discountrate = discountrate;
    }

    public String getInuseContactor() {
        return inuseContactor;
    }

    public String getInuseContactPhone() {
        return inuseContactPhone;
    }

    public String getInuseShopName() {
        return inuseShopName;
    }

    public void setInuseContactPhone(String inuseContactPhone) {
        this.inuseContactPhone = inuseContactPhone;
    }

    public void setInuseContactor(String inuseContactor) {
        this.inuseContactor = inuseContactor;
    }

    public void setInuseShopName(String inuseShopName) {
        this.inuseShopName = inuseShopName;
    }

}
