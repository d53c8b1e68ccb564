package com.elnora.ydh.corp.fragment;

/**
 * 客户列表（分销商）的缓存数据层
 */
public class CorpRetailerFragmentWithCacheData extends CorpRetailerFragmentWithHeader {
}
