package com.elnora.ydh.agents;

/**
 * 经销商的订单详情(层)
 */
public class OrderDetailActivity1 extends OrderDetailActivityWithUpdated {
}
