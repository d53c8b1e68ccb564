/*
 * Holds a customer type's id, name and discount rate; only id has a setter, and
 * CreateCorpCustomerSo nests it as customerType.
 */
package com.elnora.sdk.o.so.core;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerTypeSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private Long id;

    private String name;

    /**
     * 折扣率
     */
    private Double discountrate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    /**
     * The JSON key is discountrate in lower case, unlike discountRate in CustomerLevelSo.
     */
    public Double getDiscountrate() {
        return discountrate;
    }

}
