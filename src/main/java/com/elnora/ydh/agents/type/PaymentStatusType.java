/*
 * Order payment status codes 0 to 3, from unpaid through fully and partly paid to paid but
 * unconfirmed.
 */
package com.elnora.ydh.agents.type;

/**
 * 订单付款状态
 */

public class PaymentStatusType {

    public static final int ORDER_PAY_STATUS_UNPAIN = 0;    //未付款
    public static final int ORDER_PAY_STATUS_FULL_PAID = 1; //已付款
    public static final int ORDER_PAY_STATUS_PART_PAID = 2; //部分款
    public static final int ORDER_PAY_STATUS_UNCONFIRM_PAID = 3; //已交款未确认
}
