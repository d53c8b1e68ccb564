package com.elnora.ydh.agents.fragment;

/**
 * 订单消息列表（业务消息）
 */
public class OrderMessageListFragment extends OrderMessageListFragment2 {

}
