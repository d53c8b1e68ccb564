/*
 * Statistics result holding a list of OrderStatisticsItemSo entries and a total count.
 */
package com.elnora.sdk.o.so.order;

import com.elnora.sdk.o.BaseSo;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderStatisticsSo extends BaseSo {

    private static final long serialVersionUID = 1L;

    private ArrayList<OrderStatisticsItemSo> list;

    /**
     * Read from the JSON, not computed from list, so the two are never checked against each other
     * here.
     */
    private Integer totalCount;

    public ArrayList<OrderStatisticsItemSo> getList() {
        return list;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

}
