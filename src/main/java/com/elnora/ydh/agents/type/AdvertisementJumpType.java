package com.elnora.ydh.agents.type;

/**
 * 
 *<pre>
 *广告跳转类型
 * </pre>
 */
public class AdvertisementJumpType {
	//不跳转
	public static final int NONLINKED=0x00;
	//商品
	public static final int COMMMODITY=0x01;
	//商品分类
	public static final int COMMODITYCLASSIFY=0x02;
	//商品标签
	public static final int COMMODITYTAG=0x03;
	//商品品牌
	public static final int COMMODITYBRAND=0x04;
	//公告详情
	public static final int NOTICEDETAILS=0x05;
	//促销活动
	public static final int PROMOTIONDETAIL=0x06;
}
