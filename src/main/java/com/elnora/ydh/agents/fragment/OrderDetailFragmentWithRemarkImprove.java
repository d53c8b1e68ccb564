package com.elnora.ydh.agents.fragment;

/**
 * 订单详情的备注层(改进样式)
 */
public class OrderDetailFragmentWithRemarkImprove extends OrderDetailFragmentWithRemarkImprove1 {
}
