/*
 * Display text and a numeric code for each promotion status, matched by their shared suffix,
 * running from not started (1) to voided (4).
 */
package com.elnora.ydh.agents.type;

/**
 * 促销活动状态类型
 */
public class PromotionStatusType {

    public static final String SHOW_STATUS_UNEXPIRED = "未开始";
    public static final String SHOW_STATUS_INUSE = "促销中";
    public static final String SHOW_STATUS_EXPIRED = "已过期";
    public static final String SHOW_STATUS_DISABLE = "已作废";

    public static final Integer SHOW_STATUS_CODE_UNEXPIRED = 1;
    public static final Integer SHOW_STATUS_CODE_INUSE = 2;
    public static final Integer SHOW_STATUS_CODE_EXPIRED = 3;
    public static final Integer SHOW_STATUS_CODE_DISABLE = 4;

}
