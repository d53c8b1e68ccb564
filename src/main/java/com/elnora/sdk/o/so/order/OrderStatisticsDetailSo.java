/*
 * Mutable bean holding order and after-sale totals as boxed Long and Double values. Because they
 * are boxed, a field that is absent from the JSON stays null instead of 0, which lets callers tell
 * "no data" apart from zero.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatisticsDetailSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    // 订单总数
    private Long orderCount;
    // 订单金额
    private Double orderTotal;
    // 售后单数
    private Long returnOrderCount;
    // 售后单金额
    private Double returnOrderTotal;

    /**
     * Unboxing a null here throws: long n = getReturnOrderCount() raises NullPointerException when
     * the field was absent.
     */
    public Long getReturnOrderCount() {
        return returnOrderCount;
    }

    public void setReturnOrderCount(Long returnOrderCount) {
        this.returnOrderCount = returnOrderCount;
    }

    public Long getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(Long orderCount) {
        this.orderCount = orderCount;
    }

    public Double getReturnOrderTotal() {
        return returnOrderTotal;
    }

    public void setReturnOrderTotal(Double returnOrderTotal) {
        this.returnOrderTotal = returnOrderTotal;
    }

    /**
     * The totals are Double, so a missing value is null and summing it without a null check fails.
     */
    public Double getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(Double orderTotal) {
        this.orderTotal = orderTotal;
    }
}
