/*
 * Read-only line of an outbound order: product name, unit, image and description, with price,
 * money and three quantities.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutboundOrderDetailSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Taken as sent, not computed from price times count; price 2.0 and count 3.0 need not give
     * money 6.0 in this object.
     */
    private Double money;

    private Double count;

    private String description;

    private String imgUrl;

    private Double price;

    private String productName;

    private String unitName;

    /**
     * outStorageCount and unOutCount are parsed independently of count, and nothing here checks
     * that they add up to it.
     */
    private Double outStorageCount;

    private Double unOutCount;

    public Double getMoney() {
        return money;
    }

    public Double getCount() {
        return count;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public Double getPrice() {
        return price;
    }

    public String getProductName() {
        return productName;
    }

    public String getUnitName() {
        return unitName;
    }

    public Double getOutStorageCount() {
        return outStorageCount;
    }

    public Double getUnOutCount() {
        return unOutCount;
    }

}
