package com.elnora.ydh.agents.type;

/**
 * Codes 0 to 3 tell the picture picker which feedback screen opened it.
 */
public class FeedbackPicEntranceType {
    // 反馈界面获取图片
    public final static int GET_FEED_BACK_CREATE_PIC = 0;
    // 反馈详情获取图片 type为1 重新发送 上传图片 type 为2 重新发送 不上传图片
    public final static int GET_FEED_BACK_DETAI_PIC = 1;
    // 市代商反馈界面获取图片
    public final static int GET_AGETNT_FEED_BACK_CREATE_PIC = 2;
    // 具体用户点击反馈回复信鸽 进入反馈详情界面
    public final static int GET_AGETNT_FEED_DETAIL_PIC = 3;

}
