/*
 * Immutable pair of a product code and a count, both fixed when the object is constructed.
 */
package com.elnora.sdk.o.so;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsParamSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * 出库商品编码
     */
    private final String productCode;

    /**
     * 出库数量
     */
    private final double count;

    /**
     * With no no-arg constructor or creator annotation, Jackson can write this class through its
     * getters but cannot build it from JSON by default.
     */
    public LogisticsParamSo(String productCode, double count) {
        this.productCode = productCode;
        this.count = count;
    }

    public String getProductCode() {
        return productCode;
    }

    public double getCount() {
        return count;
    }

}
