/*
 * String keys for entity kinds. The notice, sysNotice, message and front_feedback values repeat
 * those in MessageListType.
 */
package com.elnora.ydh.agents.type;

public class EntityType {

    //    公告、留言、优惠信息、商品
//    notice、message、productPromotion、product

    public static final String BACK_FEEDBACK = "back_feedback";
    public static final String FEEDBACK = "feedback";

    public final static String FRONT_FEED_BACK = "front_feedback";

    public static final String COLLECTION = "collection";

    public static final String LAST_ORDER = "lastOrder";

    /**
     * These five fields are not final, so they are read at run time and can be reassigned.
     */
    public static String NOTICE = "notice";
    public static String SYSNOTICE = "sysNotice";

    public static String MESSAGE = "message";

    public static String PRODUCT_PROMOTION = "productPromotion";

    public static String PRODUCT = "product";
}
