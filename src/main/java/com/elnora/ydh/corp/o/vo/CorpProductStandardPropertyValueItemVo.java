/*
 * Holds one value of a product standard property. Lists of these objects fill
 * CorpProductStandardPropertyItemVo.standardPropertyValues, and toString shows only the value.
 */
package com.elnora.ydh.corp.o.vo;

import com.elnora.ydh.agents.o.vo.BaseVo;

public class CorpProductStandardPropertyValueItemVo extends BaseVo {
    private static final long serialVersionUID = 1L;

    public String productStandardValue;

    public String getProductStandardValue() {
        return productStandardValue;
    }

    public void setProductStandardValue(String productStandardValue) {
        this.productStandardValue = productStandardValue;
    }

    @Override
    public String toString() {
        return "CorpProductStandardPropertyValueItemVo{" +
                "productStandardValue='" + productStandardValue + '\'' +
                '}';
    }
}
