/*
 * Price rule for a customer type: order and market price, quantity bounds and a forbidden flag,
 * plus a nested CustomerTypeSo and a separate customerTypeId. Every field but customerType has a
 * setter.
 */
package com.elnora.sdk.o.so.product;

import com.elnora.sdk.o.BaseSo;
import com.elnora.sdk.o.so.core.CustomerTypeSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ProductPriceSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * All numbers here are primitives, so JSON values that are absent read as 0 or 0.0 rather than
     * null.
     */
    private int isForbidden;

    private double orderPrice;

    private double marketPrice;

    /**
     * With both bounds absent, minQuantity and maxQuantity are each 0.0, and nothing here checks
     * that min is at most max.
     */
    private double maxQuantity;

    private CustomerTypeSo customerType;

    private double minQuantity;

    /**
     * Settable on its own and not synced with customerType, so the two may disagree.
     */
    private Long customerTypeId;

    public int getIsForbidden() {
        return isForbidden;
    }

    public void setIsForbidden(int isForbidden) {
        this.isForbidden = isForbidden;
    }

    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getMaxQuantity() {
        return maxQuantity;
    }

    public void setMaxQuantity(double maxQuantity) {
        this.maxQuantity = maxQuantity;
    }

    public CustomerTypeSo getCustomerType() {
        return customerType;
    }

    public double getMinQuantity() {
        return minQuantity;
    }

    public void setMinQuantity(double minQuantity) {
        this.minQuantity = minQuantity;
    }

    public Long getCustomerTypeId() {
        return customerTypeId;
    }

    public void setCustomerTypeId(Long customerTypeId) {
        this.customerTypeId = customerTypeId;
    }

}
