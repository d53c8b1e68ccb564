/*
 * Holds the string titles and integer indexes used for order and order-return lists: order status
 * indexes, time-range choices and return status indexes.
 */
package com.elnora.ydh.agents.util;

public class OrderTypeStatusUtils {
    public static final String ORDER_TITLE = "order";
    public static final String ORDER_STATUS_TITLE = "orderBack"; // 订单退单title
    public static final String CORP_ORDER_TITLE = "corpOrder";
    public static final String CORP_ORDER_STATUS_TITLE = "corpOrderBack";
    /**
     * ALL is a boxed Integer of -9, unlike the other numeric constants, which are int.
     */
    public static final Integer ALL = -9;
    public static final int ORDER = 1;
    public static final int ORDER_BACK = 2; // 订单退单下标
    public static final int ORDER_STATUS_ALL = 0; // 订单状态下标
    public static final int ORDER_STATUS_ORDER_AUDIT = 1;
    public static final int ORDER_STATUS_FINANCIAL_AUDIT = 2;
    public static final int ORDER_STATUS_OUT_AUDIT = 3;
    public static final int ORDER_STATUS_DELIVERY_SURE = 4;
    public static final int ORDER_STATUS_ORDER_OVER = 5;
    public static final int ORDER_STATUS_INVALID = 6;
    /**
     * Several groups reuse 0 (ORDER_ALL, ORDER_ONE_WEEK, ORDER_STATUS_ALL, ORDER_BACK_ALL), so a
     * value only has meaning inside its own group.
     */
    public static final int ORDER_ALL = 0;
    /**
     * ORDER_ONE_WEEK through ORDER_TIME_YOUSELF form the time-range indexes 0 to 3.
     */
    public static final int ORDER_ONE_WEEK = 0;
    public static final int ORDER_ONE_MONTH = 1;
    public static final int ORDER_THREE_MONTH = 2;
    public static final int ORDER_TIME_YOUSELF = 3;
    public static final int ORDER_BACK_ALL = 0;
    public static final int ORDER_BACK_ORDER_AUDIT = 1;
    public static final int ORDER_BACK_DELIVERY_SURE = 2;
    public static final int ORDER_BACK_REFUND_AUDIT = 3;
    public static final int ORDER_BACK_ORDER_OVER = 4;
    public static final int ORDER_BACK_INVALID = 5;
}
