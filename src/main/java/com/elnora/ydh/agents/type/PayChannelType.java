/*
 * Integer codes for payment channels, with getDescByType turning a code into its Chinese name.
 */
package com.elnora.ydh.agents.type;

public class PayChannelType {

    public static final int KUAIQIAN = 1; //快钱
    public static final int ALIPAY = 2;  //支付宝
    public static final int CHINAPAY = 3;//银联支付
    public static final int YIJIFUPAY = 4;//易极付

    public static String getDescByType(Integer type){
        // Null is checked before the switch because unboxing it there would throw; unlisted codes
        // fall through to the same unknown label.
        if (type == null){
            return "未知类型";
        }
        switch (type){
            case KUAIQIAN:
                return "快钱";
            case ALIPAY:
                return "支付宝";
            case CHINAPAY:
                return "银联支付";
            case YIJIFUPAY:
                return "易极付";
        }

        return "未知类型";
    }
}
