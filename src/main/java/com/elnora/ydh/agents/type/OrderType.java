/*
 * Maps a nullable document-type code to an order, a sales return or an account top-up, and each of
 * these to a Chinese label.
 */
package com.elnora.ydh.agents.type;

public class OrderType {

    public static final int ORDER_GOODS = 1;
    public static final int SALES_RETURN = 2;
    public static final int MONEYACCOUNT_ADD = 0;

    public static boolean isOrderGoods(Integer paymentType){
        return paymentType != null ? paymentType == ORDER_GOODS : false;

    }

    public static boolean isSalesReturn(Integer paymentType){
        return paymentType != null ? paymentType == SALES_RETURN : false;
    }

    public static boolean isMoneyAccountAdd(Integer paymentType){
        // Unlike the two checks above, null counts as a match here, so getDesc labels a null type
        // as an account top-up.
        return paymentType == null ||paymentType == MONEYACCOUNT_ADD;
    }

    public static String getDesc(Integer paymentType){
        // Example: 2 gives the return label, while 9 fails all three tests and gets the unknown
        // label.
        return isOrderGoods(paymentType) ? "订货单" : isSalesReturn(paymentType) ?  "退货单" : isMoneyAccountAdd(paymentType) ? "账户充值" : "未知单据类型";
    }
}
