/*
 * A central set of string action names. Every constant is public static final, so its value is
 * compiled into each class that uses it. Callers must match the exact string, case included.
 */
package com.elnora.ydh.agents.type;

public class ActionType {

    /**
     * Every value in this class is distinct, so any two actions can be told apart by string
     * equality alone.
     */
    public static final String ILLEGAL_ACCESS_TOKEN = "ILLEGAL_ACCESS_TOKEN";

    public static final String ENTER_MAIN = "ENTER_MAIN";
    public static final String LOGOUT = "LOGOUT";

    public static final String EXIT_APP = "EXIT_APP";

    /**
     * The UPDATED, ADDED and DELETED names report a change to data, and most values simply equal
     * the constant's own name.
     */
    public static final String PRODUCTTYPE_SELECTED = "PRODUCTTYPE_SELECTED";
    public static final String GOODSSELLBOARDSETTING_UPDATED = "GOODSSELLBOARDSETTING_UPDATED";
    public static final String RETAILERORDERBOARDSETTING_UPDATED = "RETAILERORDERBOARDSETTING_UPDATED";
    public static final String AREASELLBOARDSETTING_UPDATED = "AREASELLBOARDSETTING_UPDATED";
    public static final String ACCOUNTINFO_UPDATED = "ACCOUNTINFO_UPDATED";
    public static final String LOCKPASSWORD_UPDATED = "LOCKPASSWORD_UPDATED";
    public static final String LOGISTICSBILL_UPDATED = "LOGISTICSBILL_UPDATED";
    /**
     * Unlike most constants, this value is a camel-case "on..." string rather than the constant's
     * name. The same holds for COUNT_DATA_UPDATED, PRODUCT_PROMOTION_COUNT_UPDATED,
     * COMMODITY_COLLECTION_DELETE_FOR_COUNT, the notice sync and read actions,
     * ORDER_MESSAGE_LIST_SHOW and the FAQ actions. So a value cannot be derived from its name.
     */
    public static final String COLLECTION_COUNT_UPDATED = "onCollectionCountUpdated";
    public static final String ORDERCOUNT_UPDATED = "ORDERCOUNT_UPDATED";
    public static final String COUNT_DATA_UPDATED = "onCountDataUpdated";
    public static final String PRODUCT_PROMOTION_COUNT_UPDATED = "onProductPromotionCountUpdated";
    public static final String SHOPPING_CART_UPDATED = "SHOPPING_CART_UPDATED";
    public static final String COMMODITY_COLLECTION_ADD = "COMMODITY_COLLECTION_ADD";
    public static final String COMMODITY_COLLECTION_DELETE = "COMMODITY_COLLECTION_DELETE";
    public static final String COMMODITY_COLLECTION_DELETE_FOR_COUNT = "onCommodityCollectionDeleteForCount";
    public static final String PAYMENTRECORDS_DELETED = "PAYMENTRECORDS_DELETED";

    /**
     * ORDER_ADDED and ORDER_UPDATED are separate values, so code that wants both kinds of order
     * change must accept both.
     */
    public static final String ORDER_ADDED = "ORDER_ADDED";
    public static final String ORDER_UPDATED = "ORDER_UPDATED";
    public static final String PAYMENTDETAILVO_ADD = "PAYMENTDETAILVO_ADD";

    public static final String PHOTO_MODE_UPDATED = "PHOTO_MODE_UPDATED";

    /**
     * SYSTEM_NOTICE and NOTICE differ only by a prefix, and an equality check on "NOTICE" does not
     * match "SYSTEM_NOTICE".
     */
    public static final String SYSTEM_NOTICE = "SYSTEM_NOTICE";
    public static final String SHOW_APP_SYSTEM_NOTICE_DETAIL = "SHOW_APP_SYSTEM_NOTICE_DETAIL";

    public static final String NOTICE = "NOTICE";
    public static final String NOTICE_SYNC_FINISHED = "onNoticeSyncFinished";
    public static final String SYSTEM_NOTICE_SYNC_FINISHED = "onSystemNoticeSyncFinished";
    public static final String SYSTEM_NOTICE_READED = "onSystemNoticeReaded";
    public static final String SHOW_APP_NOTICE = "SHOW_APP_NOTICE";
    /**
     * The notice, system-notice, feedback and order actions come in SHOW_ and CLICK_ variants with
     * separate values, so handlers must check each variant they accept.
     */
    public static final String CLICK_NOTICE_NOTIFICATION = "CLICK_NOTICE_NOTIFICATION";
    public static final String CLICK_SYSTEM_NOTICE_NOTIFICATION = "CLICK_SYSTEM_NOTICE_NOTIFICATION";

    public static final String ORDER_MESSAGE_LIST_SHOW = "onOrderMessageListShow";
    public static final String FAQ_QUESTION_CREATED = "onFaqQuestionCreated";
    public static final String FAQ_QUESTION_UPDATED = "onFaqQuestionUpdated";

    public static final String FEEDBACK_REPLY = "FEEDBACK_REPLY"; // 常见问题回复的信鸽
    public static final String CROP_FEEDBACK_REPLY = "CROP_FEEDBACK_REPLY"; // 经销商意见反馈回复的信鸽

    public static final String RETAILER_FEEDBACK_REPLY = "RETAILER_FEEDBACK_REPLY"; // 终端用户意见反馈回复的信鸽

    public static final String CLICK_FEEDBACK_REPLY_NOTIFICATION = "CLICK_FEEDBACK_REPLY_NOTIFICATION";
    public static final String CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION = "CLICK_CROP_2_AGENT_FEEDBACK_REPLY_NOTIFICATION";
    public static final String CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION = "CLICK_RETAILER_FEEDBACK_REPLY_NOTIFICATION";

    public static final String SHOW_APP_FEEDBACK_DETAIL = "SHOW_APP_FEEDBACK_DETAIL";

    public static final String SHOW_APP_RETAILER_FEEDBACK_DETAIL = "SHOW_APP_RETAILER_FEEDBACK_DETAIL"; // 终端用户意见反馈回复的信鸽

    /**
     * These four values carry no SHOW_ or CLICK_ prefix. Counterparts for order detail, back-order
     * detail and the fund account appear below, each with its own value.
     */
    public static final String PAYMENT_MESSAGE = "PAYMENT_MESSAGE";
    public static final String ORDER_MESSAGE_LIST = "ORDER_MESSAGE_LIST";
    public static final String ORDER_MESSAGE_DETAIL = "ORDER_MESSAGE_DETAIL";
    public static final String BACK_ORDER_MESSAGE_DETAIL = "BACK_ORDER_MESSAGE_DETAIL";
    public static final String SHOW_APP_MAIN = "SHOW_APP_MAIN";
    public static final String SHOW_APP_ORDER_DETAIL = "SHOW_APP_ORDER_DETAIL";
    public static final String SHOW_APP_BACK_ORDER_DETAIL = "SHOW_APP_BACK_ORDER_DETAIL";
    public static final String SHOW_ORDER_FUND_ACCOUNT = "SHOW_ORDER_FUND_ACCOUNT";
    // 跳转到 资金流出个人账户
    public static final String SHOW_ORDER_PAYMENT_MESSAGE = "SHOW_ORDER_PAYMENT_MESSAGE";
    //  信鸽 --市代商用户点击 具体用户反馈
    public static final String SHOW_AGENT_FEEDBACK_DETAIL = "SHOW_AGENT_FEEDBACK_DETAIL";
    /**
     * Each CLICK_ORDER value here differs from the matching SHOW value above, for example
     * CLICK_ORDER_FUND_ACCOUNT versus SHOW_ORDER_FUND_ACCOUNT.
     */
    public static final String CLICK_ORDER_DETAIL_MESSAGE_NOTIFICATION = "CLICK_ORDER_DETAIL_MESSAGE_NOTIFICATION";
    public static final String CLICK_BACK_ORDER_DETAIL_MESSAGE_NOTIFICATION = "CLICK_BACK_ORDER_DETAIL_MESSAGE_NOTIFICATION";
    public static final String CLICK_ORDER_FUND_ACCOUNT = "CLICK_ORDER_FUND_ACCOUNT";
    // 点击 关于资金流出个人账户信鸽
    public static final String CLICK_ORDER_PAYMENT_MESSAGE = "CLICK_ORDER_PAYMENT_MESSAGE";
    // 点击信鸽 跳转到 资金流出流动明细账户
    public static final String CLICK_ORDER_MESSAGE_NOTIFICATION = "CLICK_ORDER_MESSAGE_NOTIFICATION";

    /**
     * READ_ORDER_MESSAGE and READ_NOTICE are separate from the camel-case onSystemNoticeReaded
     * value, so a check for one read action does not catch the others.
     */
    public static final String READ_ORDER_MESSAGE = "READ_ORDER_MESSAGE";

    public static final String READ_NOTICE = "READ_NOTICE";

}
