package com.elnora.ydh.agents.fragment;

/**
 * 退货单详情的层
 */
public class SalesReturnOrderDetailFragment1 extends BaseSalesReturnOrderDetailFragment {
}
