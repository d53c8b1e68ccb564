package com.elnora.ydh.corp.fragment;

import com.elnora.ydh.agents.fragment.CommodityDetailFragment2;

/**
 * 企业端商品详情的核心层
 */
public class CorpCommodityDetailFragmentWithCore extends CommodityDetailFragment2 {
}
