/*
 * Freight template values read from JSON: an address id plus first and continued figures for both
 * weight and money.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreightTemplateSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long addressId;

    /**
     * The four doubles are primitive, so they default to 0 when the JSON omits them, unlike the
     * boxed addressId, which stays null.
     */
    private double firstWeight;

    private double firstMoney;

    private double continuedWeight;

    private double continuedMoney;

    public Long getAddressId() {
        return addressId;
    }

    public double getFirstWeight() {
        return firstWeight;
    }

    public double getFirstMoney() {
        return firstMoney;
    }

    public double getContinuedWeight() {
        return continuedWeight;
    }

    public double getContinuedMoney() {
        return continuedMoney;
    }

}
