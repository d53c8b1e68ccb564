/*
 * Maps payment status codes -1, 0 and 1 to Chinese labels.
 */
package com.elnora.ydh.agents.type;

public class PayStatusType {

    public static final int PAYMENT_FAILED = -1;    // 支付失败
    public static final int NO_PAYMENT = 0;    // 支付待付款
    public static final int PAY_SUCCESS = 1;           //已支付

    /**
     * Null is checked first so the comparisons never unbox null; both null and any unlisted value
     * return the same fallback text.
     */
    public static CharSequence getDescByType(Integer type){
        if (type == null){
            return "未知支付方式";
        }
        if (type == NO_PAYMENT){
            return "待支付";
        }
        if (type == PAYMENT_FAILED){
            return "支付失败";
        }
        if (type == PAY_SUCCESS){
            return "已支付";
        }

        return "未知支付方式";
    }

}
