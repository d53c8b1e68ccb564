package com.elnora.ydh.agents.fragment;

/**
 * 商品详情的缓存数据层：详情由 CommodityManager 从缓存、同步缓存或服务器取得
 */
public class CommodityDetailFragmentWithCacheData extends CommodityDetailFragment2 {
}
