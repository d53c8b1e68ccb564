package com.elnora.ydh.agents.fragment;

/**
 * 订单消息列表：未读数这一层（点击标记已读后，消息中心的未读数由 SendMessageMarkReadTask 的事件减少）
 */
public class OrderMessageListFragmentWithUnreadCount extends OrderMessageListFragmentWithCore {

}
