package com.elnora.ydh.agents.fragment;

/**
 * 促销商品列表的层
 */
public class SalesPromotionCommodityFragment1 extends SalesPromotionCommodityFragmentWithMuchSpecification {
}
