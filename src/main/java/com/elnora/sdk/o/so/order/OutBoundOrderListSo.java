/*
 * Wraps an ArrayList of OutboundOrderSo under an items property for Jackson, ignoring unknown
 * properties.
 */
package com.elnora.sdk.o.so.order;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.elnora.sdk.o.BaseSo;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OutBoundOrderListSo extends BaseSo {
    private static final long serialVersionUID = 1L;

    private ArrayList<OutboundOrderSo> items;

    /**
     * Returns the stored list itself, so edits through it affect this object; it is null when
     * items is absent.
     */
    public ArrayList<OutboundOrderSo> getItems() {
        return items;
    }

    public void setItems(ArrayList<OutboundOrderSo> items) {
        this.items = items;
    }

}
