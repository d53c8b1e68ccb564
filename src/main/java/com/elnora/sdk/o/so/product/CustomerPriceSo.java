/*
 * Price entry tied to one customer, who is held as a nested CreateCorpCustomerSo.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.customer.CreateCorpCustomerSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerPriceSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Primitive double, so an absent price reads as 0.0 and cannot be told apart from a real zero.
     */
    private double orderPrice;

    private CreateCorpCustomerSo customer;

    /**
     * These three are Strings here, while ProductPriceSo holds the same names as int and double;
     * parse them before comparing numerically.
     */
    private String isForbidden;

    private String maxQuantity;

    private String minQuantity;

    public double getOrderPrice() {
        return orderPrice;
    }

    public CreateCorpCustomerSo getCustomer() {
        return customer;
    }

    public String getIsForbidden() {
        return isForbidden;
    }

    public String getMaxQuantity() {
        return maxQuantity;
    }

    public String getMinQuantity() {
        return minQuantity;
    }

}
