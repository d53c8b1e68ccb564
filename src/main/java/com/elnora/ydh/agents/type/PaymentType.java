/*
 * Two payment kinds, order and money account, with checks that return false for null instead of
 * unboxing it.
 */
package com.elnora.ydh.agents.type;

public class PaymentType {

    public static final int ORDER_PAYMENT = 1;
    public static final int MONEYACCOUNT_PAYMENT = 2;

    public static boolean isOrderPayment(Integer paymentType){
        return paymentType != null ? paymentType == ORDER_PAYMENT : false;

    }

    public static boolean isMoneyaccountPayment(Integer paymentType){
        return paymentType != null ? paymentType == MONEYACCOUNT_PAYMENT : false;
    }
}
