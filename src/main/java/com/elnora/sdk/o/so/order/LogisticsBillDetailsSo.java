/*
 * Read-only line of a logistics bill: a product's code, name, barcode, unit, description and image
 * link, plus a fractional count and the last product id.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LogisticsBillDetailsSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Double rather than int, so fractional quantities such as 2.5 survive parsing; null when
     * absent.
     */
    private Double count;

    private Long lastProductId;

    private String description;

    /**
     * Jackson derives the property name imgUrl_200 from getImgUrl_200, so the JSON key must match
     * it with the underscore and digits.
     */
    private String imgUrl_200;

    private String productCode;

    private String productName;

    private String productBarCode;

    private String unitName;

    public Double getCount() {
        return count;
    }

    public Long getLastProductId() {
        return lastProductId;
    }

    public String getDescription() {
        return description;
    }

    public String getImgUrl_200() {
        return imgUrl_200;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductBarCode() {
        return productBarCode;
    }

    public String getUnitName() {
        return unitName;
    }

}
