package com.elnora.ydh.corp.fragment;

/**
 * 企业端商品列表的中间层，筛选、分类、搜索和促销入口由下层提供
 */
public class CorpCommodityFragment3 extends CorpCommodityFragment2 {
}
