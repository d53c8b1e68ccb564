/*
 * Two integer codes, 0 and 1, that tell apart the screens that open the photo album.
 */
package com.elnora.ydh.agents.type;

/**
 * 打开相册类型
 */

public class OpenPhotoType {

    public static final int OPEN_PHOTO_FORM_ADD_COMMODITY = 0x00;       //点击添加商品中添加图片
    public static final int OPEN_PHOTO_FORM_FEED_BACK = 0x01;   //点击头像和点击意见反馈页面中的添加图片

}
