/*
 * Order line that callers fill only through setters: money, product and detail ids, count, and
 * remark. It has no getters, so Jackson serializes the private fields directly.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One changed order line; sent as JSON (detailEntries of /order/update_order.json).
 * Its fields are written without getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ModifyOrderDetailCommodityListSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Money travels as a string rather than a number, so its format is whatever the caller passes
     * in.
     */
    private String money;

    private Long productId;

    private Long detailId;

    /**
     * Primitive, so an unset count holds 0.0, while the unset boxed ids and strings stay null.
     */
    private double count;

    private String productRemark;

    public void setMoney(String money) {
        this.money = money;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public void setProductRemark(String productRemark) {
        this.productRemark = productRemark;
    }

}
