package com.elnora.ydh.agents;

/**
 * 经销商的订单查询：按下单日期查询，结果在 AgentOrderSearchResultListActivity 中显示
 */
public class AgentOrderSearchActivity extends OrderSearchActivity {
}
