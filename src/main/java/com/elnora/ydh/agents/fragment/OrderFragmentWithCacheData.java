package com.elnora.ydh.agents.fragment;

/**
 * 订单列表的缓存数据层
 */
public class OrderFragmentWithCacheData extends OrderFragmentWithCore {
}
