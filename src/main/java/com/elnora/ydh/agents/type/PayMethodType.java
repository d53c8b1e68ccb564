/*
 * Codes for payment methods. getDescByType builds a label from the method and, for online or
 * mobile payments, from the channel code in PayChannelType.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

/**
 * 支付方式
 */
public class PayMethodType {

    public static final int OFFLINE = 1;    //线下支付
    public static final int ONLINE = 2;     //线上支付
    public static final int FUND_ACCOUNT_PAYMENT = 3;     //账户余额支付
    public static final int MOBILE_TERMINAL = 4;     //移动端支付

    /**
     * Order matters here: null is returned early before any unboxing comparison, and offline wins
     * whatever the channel is. An online or mobile type with a null or unmatched channel falls
     * through to the unknown label. Example: type 4 with channel 2 gives the first online label,
     * and type 2 with channel 9 gives the unknown label.
     */
    public static CharSequence getDescByType(Integer type, Integer payMethod){
        if (type == null){
            return "未知支付方式";
        }
        if (type == OFFLINE){
            return "线下支付";
        }
        if ((type == ONLINE || type == MOBILE_TERMINAL) && payMethod != null){
            if (payMethod == PayChannelType.ALIPAY){
                return "支付宝支付";
            }
            if ((payMethod == PayChannelType.KUAIQIAN)){
                return "微信支付";
            }
            if ((payMethod == PayChannelType.CHINAPAY)){
                return "银联支付";
            }
            if ((payMethod == PayChannelType.YIJIFUPAY)){
                return "易极付支付";
            }


        }

        if (type == FUND_ACCOUNT_PAYMENT){
            return "账户余额支付";
        }

        return "未知支付方式";
    }

    public static boolean isOfflinePay(Integer type){
        return NumberUtils.isAssignNum(type, OFFLINE);
    }
    public static boolean isOnlinePay(Integer type){
        return NumberUtils.isAssignNum(type, ONLINE);
    }


}
