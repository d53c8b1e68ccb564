/*
 * Order model exposing only a delivery date, which callers may also replace through the setter.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    /**
     * Under Jackson's default settings, a numeric JSON value here is read as epoch milliseconds.
     */
    private Date deliveryDate;

    public Date getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(Date deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

}
