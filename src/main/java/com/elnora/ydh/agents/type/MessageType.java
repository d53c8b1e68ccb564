/*
 * Defines integer codes for message kinds plus one predicate per kind. Each predicate passes a
 * possibly null boxed type and its constant to NumberUtils.isAssignNum.
 */
package com.elnora.ydh.agents.type;

import com.quavanor.mobile.util.NumberUtils;

public class MessageType {

    /**
     * The codes run from 1 to 7 with no gaps, so a new kind needs its own constant and a matching
     * predicate.
     */
    public static final int ORDER_MESSAGE = 1;
    public static final int NOTICE = 2;
    public static final int SYSTEM_NOTICE = 3;
    public static final int FEEDBACK_REPLY = 4;   //反馈回复
    public static final int CORP_FEEDBACK_REPLY = 5;   //反馈回复公司
    public static final int RETAILER_FEEDBACK_REPLY = 6;   //反馈回复零售商
    public static final int PAYMENT_MESSAGE = 7;   //支付消息

    public static boolean isMessageNotice(Integer type){
        return NumberUtils.isAssignNum(type, NOTICE);
    }

    public static boolean isMessageOrderMessage(Integer type){
        return NumberUtils.isAssignNum(type, ORDER_MESSAGE);
    }

    public static boolean isMessageSystemNotice(Integer type){
        return NumberUtils.isAssignNum(type, SYSTEM_NOTICE);
    }

    public static boolean isMessageFeedbackReply(Integer type){
        return NumberUtils.isAssignNum(type, FEEDBACK_REPLY);
    }

    /**
     * This predicate tests RETAILER_FEEDBACK_REPLY (6), not FEEDBACK_REPLY (4), which has its own
     * predicate above.
     */
    public static boolean isMessageRetailerFeedback(Integer type){
        return NumberUtils.isAssignNum(type, RETAILER_FEEDBACK_REPLY);
    }

    public static boolean isMessageCorpFeedbackReply(Integer type){
        return NumberUtils.isAssignNum(type, CORP_FEEDBACK_REPLY);
    }

    public static boolean isMessagePaymentMessage(Integer type){
        return NumberUtils.isAssignNum(type, PAYMENT_MESSAGE);
    }
}
