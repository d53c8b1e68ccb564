package com.elnora.ydh.agents.fragment;

/**
 * 经销商的物流单据(出货记录)，LogisticsBillActivity 显示的碎片
 */
public class LogisticsBillFragment extends LogisticsBillFragmentWithBase {
}
