package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The remark of one order line; sent as JSON (remarkEntries of /order/order_addProductRemark).
 * Its fields are written without getters.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class ProductRemarkSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String remark;

    private Long detailId;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDetailId(Long detailId) {
        this.detailId = detailId;
    }

}
