/*
 * Payment channel codes 1 to 4; codes 2 to 4 share their names and values with PayChannelType.
 */
package com.elnora.ydh.agents.type;

public class PaymentMethodsType {

    public static final int WECHATPAY = 1; //微信
    public static final int ALIPAY = 2;  //支付宝
    public static final int CHINAPAY = 3;//银联支付
    public static final int YIJIFUPAY = 4;//易极付
}
