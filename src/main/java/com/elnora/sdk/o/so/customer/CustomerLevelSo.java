/*
 * Holds one customer level with read-only getters for its name, discount rate, id, default flag
 * and level.
 */
package com.elnora.sdk.o.so.customer;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CustomerLevelSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private String name;

    private Double discountRate;

    private Long id;

    /**
     * isDefault is a String, not a boolean; getIsDefault gives it the JSON key isDefault.
     */
    private String isDefault;

    private String level;

    public String getName() {
        return name;
    }

    public Double getDiscountRate() {
        return discountRate;
    }

    public Long getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getLevel() {
        return level;
    }

}
